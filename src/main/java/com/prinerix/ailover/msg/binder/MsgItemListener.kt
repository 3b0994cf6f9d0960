/*
 * Callbacks that message rows fire for user actions on one message, each receiving the affected
 * ChatMsgBean.
 */
package com.prinerix.ailover.msg.binder

import com.prinerix.ailover.msg.beans.ChatMsgBean

interface MsgItemListener {
    fun onRetry(chatMsgBean: ChatMsgBean)

    fun onDelete(chatMsgBean: ChatMsgBean)

    fun onCopy(chatMsgBean: ChatMsgBean)

    fun onShare(chatMsgBean: ChatMsgBean)

    fun onLongPress(chatMsgBean: ChatMsgBean)
}
