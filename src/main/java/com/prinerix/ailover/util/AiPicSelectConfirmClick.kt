/*
 * Confirm click for the AI picture selection dialog: dismisses the dialog, then reports true to
 * itemClick.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * AI图片选择确认点击处理
 */
internal class AiPicSelectConfirmClick(
    private val dialog: Dialog,
    private val itemClick: (Boolean) -> Unit,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        itemClick(true)
    }
}
