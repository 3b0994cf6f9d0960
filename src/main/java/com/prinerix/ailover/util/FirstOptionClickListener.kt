/*
 * Closes the popup, then reports option 1 to callback.
 */
package com.prinerix.ailover.util

import android.view.View
import android.widget.PopupWindow

/**
 * 第一个选项点击监听器，关闭弹出窗口并回调第一个选项
 */
class FirstOptionClickListener(
    private val popupWindow: PopupWindow,
    private val callback: (Int) -> Unit
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onFirstOptionClicked(p1)
    }

    fun onFirstOptionClicked(v: View) {
        // Dismissing first means the callback runs after the popup has closed.
        popupWindow.dismiss()
        callback.invoke(1)
    }
}
