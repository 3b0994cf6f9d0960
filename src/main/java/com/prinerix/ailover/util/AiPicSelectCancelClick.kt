/*
 * Cancel click for the AI picture selection dialog: dismisses the dialog, then reports false to
 * itemClick.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * AI图片选择取消点击处理
 */
internal class AiPicSelectCancelClick(
    private val dialog: Dialog,
    private val itemClick: (Boolean) -> Unit,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        itemClick(false)
    }
}
