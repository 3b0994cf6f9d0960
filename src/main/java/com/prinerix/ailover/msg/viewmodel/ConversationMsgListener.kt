/*
 * Forwards each changed message list from the chat observer straight into the view model's message
 * LiveData.
 */
package com.prinerix.ailover.msg.viewmodel

import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.util.ChatMsgObserver

/**
 * 聊天消息观察
 */
class ConversationMsgListener(
    private val viewModel: ConversationViewModel
) : ChatMsgObserver() {
    override fun onMessagesChanged(msgList: ArrayList<ChatMsgBean>) {
        // Setting value requires the main thread, so this callback must arrive there.
        viewModel.msgListLiveData.value = msgList
    }
}
