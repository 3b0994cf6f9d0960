/*
 * Click handler that closes the AI-generation notice dialog it was given; the clicked view is
 * ignored.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

/**
 * AI生成提示对话框关闭点击处理
 */
internal class AiGenerateNoticeDismissClick(
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
