/*
 * Applies the same length limiting and surrogate-safe cutting as BlankInputFilter, but treats
 * blank input like a newline instead of rejecting it. Blank or newline input is refused at
 * position 0 and when it is the same character as its neighbour on either side. Otherwise it is
 * allowed through. The return value follows the InputFilter rule: "" rejects, null keeps all, and
 * a subsequence keeps part.
 */
package com.prinerix.ailover.util

import com.zenlenix.lib.ext.util.LogUtil
import android.text.InputFilter
import android.text.Spanned

class NewlineBlankInputFilter(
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
        // A space typed after "a" passes. The same space typed after another space is refused by
        // the neighbour checks below.
        if (source.trim() == "" || source.toString().contentEquals("\n")) {
            if (dstart == 0) {
                onLimitReached?.invoke(maxLength - (dest.length - (dend - dstart)))
                return sourceCharSequence
            }

            val index = dstart - 1
            // Stops two newlines in a row.
            if (index >= 0 && source == dest[index].toString()) {
                return sourceCharSequence
            }

            if (dstart < dest.length && source == dest[dstart].toString()) {
                return sourceCharSequence
            }
        }

        // Worked example: maxLength 5, dest length 5, nothing selected gives keep = 0, so the
        // input is dropped.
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
            // Avoids keeping half of a surrogate pair. If stepping back leaves nothing, the whole
            // input is refused.
            if (Character.isHighSurrogate(source[realKeep - 1])) {
                --realKeep
                if (realKeep == start) {
                    // 不保留
                    return sourceCharSequence
                }
            }

            LogUtil.debug("keep = $realKeep  start = $start ", TAG)
            // A cut input reports maxLength, not the leftover room.
            onLimitReached?.invoke(maxLength)
            sourceCharSequence = source.subSequence(start, realKeep)
        }
        return sourceCharSequence
    }
}
