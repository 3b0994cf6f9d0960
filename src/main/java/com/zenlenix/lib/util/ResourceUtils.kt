/*
 * Small helpers bound to BaseApp.context for resources, toasts and counts. Toasts requested off
 * the main thread are posted to one lazily created main-looper Handler.
 */
package com.zenlenix.lib.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenlenix.lib.base.BaseApp
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 类描述：资源工具，读取字符串、颜色，弹出 Toast，格式化数量
 */
object ResourceUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 读取字符串资源，带参数时按格式化字符串处理
     */
    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        val context = BaseApp.context
        // Without args the plain getString is used, so a literal % in an unformatted string is
        // never parsed as a format.
        return if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)
    }

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(BaseApp.context, resId)
    }

    /**
     * 弹出短 Toast，空内容不弹；可在任意线程调用
     */
    @JvmStatic
    fun showToast(message: String?) {
        if (message.isNullOrBlank()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApp.context, message, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(BaseApp.context, message, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) {
        showToast(getString(resId))
    }

    /**
     * 格式化数量：不足一万原样显示，一万及以上以“w”为单位保留一位小数，如 12345 → 1.2w
     */
    @JvmStatic
    fun formatNumber(number: Number): String {
        val value = number.toLong()
        // Values below 10000, negatives included, print as plain integers. toLong first cuts any
        // fraction, so 9999.9 prints 9999.
        if (value < 10000) return value.toString()
        // 12345 gives 1.2345, which rounds down to "1.2w", and 19999 gives "1.9w". 10000 gives
        // "1w", since "0.#" drops a zero decimal.
        val format = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
        return format.format(value / 10000.0) + "w"
    }
}
