/*
 * Deletes one conversation after a second confirmation: the click dismisses the menu dialog and
 * shows a NormalDialog naming the conversation. On confirm, deleteConversation asks TimDelegate to
 * delete it by id and passes a DeleteConversationResultCallback, which shows a toast only on a
 * true result.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.content.Context
import android.view.View
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.msg.tim.TimDelegate

/**
 * 删除会话点击处理
 */
internal class DeleteConversationClick(
    private val dialog: Dialog,
    private val context: Context,
    private val name: String,
    private val id: String,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        NormalDialog.Builder(context)
            .setMessage(ResourceUtils.getString(R.string.delete_the_conversation, name))
            .setPositiveText(ResourceUtils.getString(R.string.delete))
            .setConfirmListener(::deleteConversation)
            .build()
            .show()
    }

    /**
     * Takes a View only to fit the confirm listener as a method reference; the view is unused.
     */
    private fun deleteConversation(view: View) {
        TimDelegate.deleteConversation(id, DeleteConversationResultCallback(context))
    }
}

/**
 * 删除会话结果回调
 */
internal class DeleteConversationResultCallback(
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // A false result is ignored: no toast is shown and nothing is retried.
        if (result) {
            ResourceUtils.showToast(context.getString(R.string.the_conversation_deleted))
        }
    }
}
