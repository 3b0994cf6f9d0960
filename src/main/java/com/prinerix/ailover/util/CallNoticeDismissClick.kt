/*
 * Close button of the call notice dialog; its click only dismisses the dialog.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * 通话提示对话框关闭按钮点击处理
 */
internal class CallNoticeDismissClick(
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
