/*
 * Builds SpannableStrings that style the given text: a colored clickable link, a colored underline
 * over a range, or colored text with an optional size. createLinkSpan and createSizedSpan pass
 * color through ResourceUtils.getColor, while createUnderlineSpan applies color directly to
 * ForegroundColorSpan as a color value.
 */
package com.prinerix.ailover.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ResourceUtils

object TextSpans {
    fun createLinkSpan(
        string: CharSequence,
        color: Int,
        underline: Boolean = false,
        block: ()->Unit,
    ) = SpannableString(string).apply {
        // Both spans cover the whole text with exclusive bounds, so text inserted at either edge
        // later does not pick up the styling.
        setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(color)),
            0, string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            LinkSpan(color, underline, block),
            0, string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * start and end default to the whole text; they must lie within 0..length with start <= end,
     * or setSpan throws.
     */
    fun createUnderlineSpan(
        string: CharSequence,
        color: Int,
        start: Int = 0,
        end: Int = string.length,
    ) = SpannableString(string).apply {
        setSpan(
            ForegroundColorSpan(color),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            UnderlineSpan(),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun createSizedSpan(
        string: CharSequence,
        color: Int,
        size: Int? = null,
    ) = SpannableString(string).apply {
        setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(color)),
            0, string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without a size, only the color span is applied; a given size is passed through dp2px
        // before becoming an AbsoluteSizeSpan, which expects pixels.
        size?.let {
            setSpan(
                AbsoluteSizeSpan(it.dp2px()),
                0, string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private class LinkSpan(
        private val color: Int,
        private val underline: Boolean,
        private val block: ()->Unit,
    ) : ClickableSpan() {
        override fun onClick(widget: View) = block()
        /**
         * linkColor is set before super because ClickableSpan.updateDrawState copies linkColor
         * into the paint color and turns underline on; setting isUnderlineText afterwards replaces
         * that forced underline with the requested flag.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = ResourceUtils.getColor(color)
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }
}
