package com.prinerix.ailover.msg.util

import com.prinerix.ailover.msg.beans.ChatMsgBean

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
}
