/*
 * Second button of the message-count purchase dialog; its click only dismisses the dialog.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * 购买消息条数第二个按钮点击处理
 */
internal class BuyMsgCountSecondClick(
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
