/*
 * Confirm click for the call notice dialog: the callback runs first, while the dialog is still
 * showing, then the dialog is dismissed.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * 通话提示对话框确认按钮点击处理
 */
internal class CallNoticeConfirmClick(
    private val callback: () -> Unit,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        callback.invoke()
        dialog.dismiss()
    }
}
