/*
 * Strips every whitespace character from typed or pasted text by returning only the non-whitespace
 * characters of source between start and end.
 */
package com.prinerix.ailover.util

import android.text.InputFilter
import android.text.Spanned

class WhitespaceInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, spanned: Spanned?, dstart: Int, dend: Int): CharSequence {
        var s = ""
        for (i in start until end) {
            if (!Character.isWhitespace(source[i])) {
                s += source[i]
            }
        }
        // An all-whitespace input returns an empty string and is dropped; "a b" becomes "ab".
        return s
    }
}
