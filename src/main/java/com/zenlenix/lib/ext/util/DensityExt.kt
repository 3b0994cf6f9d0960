/*
 * Converts dp and sp to pixels with the system display metrics, adding 0.5 before truncating to
 * round. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.zenlenix.lib.ext.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp 转 px（四舍五入）
 */
fun Number.dp2px(): Int {
    return (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * sp 转 px（四舍五入）
 */
fun sp2px(sp: Int): Int {
    return (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics
    ) + 0.5f).toInt()
}
