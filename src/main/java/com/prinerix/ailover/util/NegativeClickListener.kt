/*
 * Click handler for a dialog's negative button.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * 取消按钮点击监听器，处理负面回调或关闭对话框
 */
class NegativeClickListener(
    private val negativeClick: ((Dialog) -> Unit)?,
    private val dialog: Dialog
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onNegativeClicked(p1)
    }

    fun onNegativeClicked(v: View) {
        // The dialog is dismissed here only when negativeClick is null. A non-null handler
        // receives the dialog and must dismiss it itself.
        negativeClick?.invoke(dialog) ?: dialog.dismiss()
    }
}
