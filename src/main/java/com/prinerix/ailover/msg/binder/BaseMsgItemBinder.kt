/*
 * Shared MultiType binder for chat messages: every bind is passed to the holder's own bind, along
 * with the listener and the list supplier given at construction.
 */
package com.prinerix.ailover.msg.binder

import com.drakeet.multitype.ItemViewBinder
import com.prinerix.ailover.msg.beans.ChatMsgBean

abstract class BaseMsgItemBinder<T : BaseMsgViewHolder>(
    private val msgList: () -> java.util.ArrayList<ChatMsgBean>?,
    val listener: MsgItemListener?
) :
    ItemViewBinder<ChatMsgBean, T>() {

    override fun onBindViewHolder(holder: T, item: ChatMsgBean) {
        holder.bind(item, listener, msgList)
    }
}
