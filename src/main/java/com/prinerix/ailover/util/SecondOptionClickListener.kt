/*
 * Closes the popup, then reports option 2 to callback.
 */
package com.prinerix.ailover.util

import android.view.View
import android.widget.PopupWindow

/**
 * 第二个选项点击监听器，关闭弹出窗口并回调第二个选项
 */
class SecondOptionClickListener(
    private val popupWindow: PopupWindow,
    private val callback: (Int) -> Unit
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onSecondOptionClicked(p1)
    }

    fun onSecondOptionClicked(v: View) {
        // Dismissing first means the callback runs after the popup has closed.
        popupWindow.dismiss()
        callback.invoke(2)
    }
}
