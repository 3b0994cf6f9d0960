package com.prinerix.ailover.msg.util

import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.tim.TimDelegate

/***
 * 消息列表
 */
class ChatMsgList(val id: String, val listener: ChatMsgObserver? = null) {
    var messages = arrayListOf<ChatMsgBean>()

    /**
     * Null is ignored, and the observer gets the same live list, not a copy.
     */
    fun addMessage(bean: ChatMsgBean?) {
        bean ?: return
        messages.add(bean)
        listener?.onMessagesChanged(messages)
    }

    /**
     * Removal does not notify the observer.
     */
    fun removeMessage(bean: ChatMsgBean?) {
        messages.remove(bean)
    }

    fun prependMessages(list:List<ChatMsgBean>){
        if (list.isEmpty()) return
        messages.addAll(0,list)
        listener?.onMessagesChanged(messages)
    }

    fun replaceMessages(list: List<ChatMsgBean>,tag:String?=null) {
        // An empty list with no tag leaves messages unchanged; passing a tag forces clearing.
        if(tag.isNullOrEmpty()&&list.isEmpty())return
        messages.clear()
        messages.addAll(list)
        listener?.onMessagesChanged(messages)
    }

    /**
     * 加载历史消息：刷新时从最新一页开始替换，否则在最早一条之前加载更早的一页
     *
     * IM returns a page newest first, so it is reversed to keep the list oldest first.
     */
    fun loadMessages(isRefresh: Boolean) {
        val lastMessage = if (isRefresh) null else messages.firstOrNull()
        TimDelegate.loadHistoryMessages(id, lastMessage) { list ->
            val page = list.orEmpty().reversed()
            when {
                isRefresh && list != null -> replaceMessages(page, id)
                page.isNotEmpty() -> prependMessages(page)
                // Nothing older, or the load failed: the observer still hears, so a pull-down stops spinning.
                else -> listener?.onMessagesChanged(messages)
            }
        }
    }
}
