/*
 * Clears the unread count of the conversation with the given id through TimDelegate, handing it
 * the localized "marked read" string, then dismisses the dialog.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.content.Context
import android.view.View
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.tim.TimDelegate

/**
 * 标记已读点击处理
 */
internal class MarkReadClick(
    private val id: String,
    private val context: Context,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        TimDelegate.clearUnreadCount(
            id,
            context.getString(R.string.the_conversation_marked_read)
        )
        dialog.dismiss()
    }
}
