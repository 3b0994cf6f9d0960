/*
 * A click handler that dismisses whatever dialog the ref holds at click time, if any, then sends
 * the stored text as a message.
 */
package com.prinerix.ailover.msg.viewmodel

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

private class QuickReplyDismissAndSend(
    private val dialog: Ref.ObjectRef<Dialog>,
    private val viewModel: ConversationViewModel,
    private val text: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.element?.dismiss()
        viewModel.sendTextMessage(textMsg = text)
    }
}
