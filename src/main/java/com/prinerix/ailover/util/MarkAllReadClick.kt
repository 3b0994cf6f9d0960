/*
 * Marks every conversation read through TimDelegate, passing the localized "all marked read"
 * string, and only after that call returns dismisses the dialog.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.content.Context
import android.view.View
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.tim.TimDelegate

/**
 * 标记所有已读点击处理
 */
internal class MarkAllReadClick(
    private val context: Context,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        TimDelegate.markAllMessagesRead(context.getString(R.string.all_conversation_has_marked_read))
        dialog.dismiss()
    }
}
