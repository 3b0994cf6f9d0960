/*
 * Click handler for a dialog's positive button.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * 确认按钮点击监听器，处理确认回调或关闭对话框
 */
class PositiveClickListener(
    private val positiveClick: ((Dialog) -> Unit)?,
    private val dialog: Dialog
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onPositiveClicked(p1)
    }

    fun onPositiveClicked(v: View) {
        // The dialog is dismissed here only when positiveClick is null. A non-null handler
        // receives the dialog and must close it itself.
        positiveClick?.invoke(dialog) ?: dialog.dismiss()
    }
}
