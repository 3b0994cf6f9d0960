/*
 * A title label whose text is built from styled attributes: a title in one colour followed by a
 * smaller info part. The info part is coloured differently depending on whether the field is
 * required. When the field is required and no info text is given, the required-tips string is used
 * instead.
 */
package com.prinerix.ailover.diy.widgets

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.zenlenix.lib.ext.util.sp2px
import com.torletor.chatbot.R

class DiyItemTitle(context: Context, attrs: AttributeSet?=null): AppCompatTextView(context, attrs) {
    init {

        var title:String? = null
        var info:String? = null
        var required =true
        // Attributes are read by index, so the styleable's attribute order decides which of title,
        // info and required each index gives.
        context.obtainStyledAttributes(attrs, R.styleable.DiyItemTitle).apply {
            title = getString(2)
            info = getString(1)
            required = getBoolean(0,true)

            if (required && info ==null) info = context.getString(R.string.required_tips)

            recycle()
        }

        textSize =16f
        gravity = Gravity.CENTER_VERTICAL

        SpannableStringBuilder().apply {


            // A missing title becomes an empty string with a zero-length span, so nothing is drawn
            // for it.
            SpannableString(title ?: "").apply {
                setSpan(ForegroundColorSpan(
                    context.getColor( R.color.color1)
                ), 0, title?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // SpannableString has no append, so this call goes to the outer builder and adds
                // the styled title.
                append(this)
            }

            SpannableString(info ?: "").apply {
                setSpan(ForegroundColorSpan(
                    context.getColor( if (required) R.color.color_898AFF else R.color.color_7e89a5)
                ), 0, info?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The info part gets a fixed 14sp-based pixel size, while the title keeps the
                // view's textSize of 16.
                setSpan(AbsoluteSizeSpan(sp2px(14)), 0, info?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(this)
            }
            // Here this is the builder holding both parts, assigned as the view's text.
            text = this
        }

        includeFontPadding = false

    }
}
