/*
 * Two-step delete-all flow: the click closes the current dialog and opens a NormalDialog asking to
 * confirm deleting all conversations. deleteAllCallBack is invoked only inside that dialog's
 * confirm listener, never directly by the click.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.content.Context
import android.view.View
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.NormalDialog

/**
 * 删除全部确认点击处理
 */
internal class DeleteAllClick(
    private val dialog: Dialog,
    private val context: Context,
    private val deleteAllCallBack: () -> Unit,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        NormalDialog.Builder(context)
            .setMessage(context.getString(R.string.sure_delete_all_conversations))
            .setPositiveText(ResourceUtils.getString(R.string.delete))
            .setConfirmListener { deleteAllCallBack.invoke() }
            .build()
            .show()
    }
}
