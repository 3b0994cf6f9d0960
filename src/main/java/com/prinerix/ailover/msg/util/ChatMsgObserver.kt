package com.prinerix.ailover.msg.util

import com.prinerix.ailover.msg.beans.ChatMsgBean

/**
 *  Notified whenever the messages of a ChatMsgList change.
 */

abstract class ChatMsgObserver {
    /**
     * Receives the live message list itself.
     */
    abstract fun onMessagesChanged(messages: ArrayList<ChatMsgBean>)
    /**
     * These hooks do nothing and cannot be overridden.
     */
    fun onCreate() {

    }


    fun onDestroy() {

    }
}
