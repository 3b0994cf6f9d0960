/*
 * Filters text typed into a field so that blank input is dropped, a newline is refused at the
 * start or beside another newline, and the result fits within maxLength. The filter computes how
 * much room is left once the replaced range is removed, then decides among three results.
 * Returning "" rejects the input, null accepts all of it, and a subsequence keeps only what fits.
 * Each accepted or cut input reports the remaining room to onLimitReached.
 */
package com.prinerix.ailover.util

import com.zenlenix.lib.ext.util.LogUtil
import android.text.InputFilter
import android.text.Spanned

class BlankInputFilter(
    val maxLength: Int,
    val onLimitReached: ((surplus: Int) -> Unit)? = null
) : InputFilter {

    private val TAG = "FilterBlankInputFilter"

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var sourceCharSequence: CharSequence? = ""
        // Blank input is rejected at once unless it is exactly one newline, which goes on to the
        // position checks below.
        if (source.trim() == "" && !source.toString().contentEquals("\n")) {
            return sourceCharSequence
        }
        if (source.toString().contentEquals("\n")) {
            if (dstart == 0) {
                // A newline at position 0 is refused, but the callback still receives the current
                // free room.
                onLimitReached?.invoke(maxLength - (dest.length - (dend - dstart)))
                return sourceCharSequence
            }

            val index = dstart - 1
            // Stops two newlines in a row.
            if (index >= 0 && source == dest[index].toString()) {
                return sourceCharSequence
            }

            // Also refuses a newline typed directly before an existing newline.
            if (dstart < dest.length && source == dest[dstart].toString()) {
                return sourceCharSequence
            }
        }

        // Worked example: maxLength 10, dest length 8, replacing 2 chars gives keep = 10 - (8 - 2)
        // = 4.
        val keep = maxLength - (dest.length - (dend - dstart))

        LogUtil.debug("keep = $keep   dest.length = $dest   $dend  $dstart", TAG)
        if (keep <= 0) {
            // 已无剩余长度，不保留输入
        } else if (keep >= end - start) {
            LogUtil.debug("keep = $keep  end = $end  start = $start ", TAG)
            // Reports the space left after this input.
            onLimitReached?.invoke(keep - (end - start))
            // 未超过长度限制直接返回 null , 相当于返回 source.subSequence(start, end)
            sourceCharSequence = null
        } else {
            var realKeep = keep + start
            // If the cut would split a surrogate pair, the cut steps back one char. For example,
            // with start 0, keep 3 and a high surrogate at index 2, realKeep becomes 2.
            if (Character.isHighSurrogate(source[realKeep - 1])) {
                --realKeep
                if (realKeep == start) {
                    // 不保留
                    return sourceCharSequence
                }
            }

            LogUtil.debug("keep = $realKeep  start = $start ", TAG)
            // When input is cut, the callback receives maxLength rather than a leftover count.
            onLimitReached?.invoke(maxLength)
            sourceCharSequence = source.subSequence(start, realKeep)
        }
        return sourceCharSequence
    }
}
