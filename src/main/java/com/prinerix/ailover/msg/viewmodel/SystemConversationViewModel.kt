/*
 * Keeps an in-memory, oldest-first list of one conversation's messages, identified by mid, and
 * publishes a fresh copy through LiveData after every change. setMid must come first, because both
 * loading and the filtering of incoming messages depend on it. History pages come from TimDelegate
 * and are prepended, while live messages are appended and trigger a scroll-to-bottom signal.
 */
package com.prinerix.ailover.msg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.StringObservableField
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.tim.TimDelegate

/**
 * 系统会话（mid 1000/1001）：只读的消息列表，下拉加载更早的消息，新消息追加到末尾
 */
class SystemConversationViewModel : BaseViewModel() {

    /**
     * 标题：缓存里有这个会话的名字就用它，否则为"系统消息"
     */
    val title = StringObservableField(getString(R.string.msg_system_title))

    private var mid: String? = null

    private val messages = ArrayList<ChatMsgBean>()
    private val msgListLiveData = MutableLiveData<List<ChatMsgBean>>()
    private val refreshEnableLiveData = MutableLiveData(true)
    private val refreshFinishLiveData = MutableLiveData<Boolean>()
    private val scrollToBottomLiveData = MutableLiveData<Boolean>()

    fun msgList(): LiveData<List<ChatMsgBean>> = msgListLiveData

    /**
     * 还有更早的消息时才能下拉
     */
    fun refreshEnable(): LiveData<Boolean> = refreshEnableLiveData

    fun refreshFinish(): LiveData<Boolean> = refreshFinishLiveData

    fun scrollToBottom(): LiveData<Boolean> = scrollToBottomLiveData

    fun conversationId(): String? = mid

    fun setMid(mid: String) {
        this.mid = mid
        ConversationListViewModel.getCachedAiInfo(mid)?.nickname?.takeIf { it.isNotEmpty() }?.let {
            title.set(it)
        }
    }

    /**
     * 首次加载：最新的一页，加载后滚到底部
     */
    fun loadMsgs() {
        loadHistory(true)
    }

    /**
     * @param isRefresh true 重新加载最新一页，false 在最早一条之前加载更早的一页
     */
    fun loadHistory(isRefresh: Boolean) {
        // A refresh asks for the newest page; loading more passes the oldest loaded message as the
        // anchor.
        val lastMessage = if (isRefresh) null else messages.firstOrNull()
        TimDelegate.loadHistoryMessages(mid, lastMessage) { list ->
            refreshFinishLiveData.value = true
            // refreshFinish is set before this check, so the pull indicator stops even when the
            // page fails to load.
            list ?: return@loadHistoryMessages
            // IM 按从新到旧返回一页，倒过来保持列表从旧到新
            val page = list.reversed()
            if (isRefresh) messages.clear()
            // Example: with m21..m40 loaded, the earlier page arrives as m20..m1, is reversed to
            // m1..m20 and is inserted at the front.
            messages.addAll(0, page)
            // 不满一页说明没有更早的消息了
            refreshEnableLiveData.value = list.size >= HISTORY_PAGE_SIZE
            // A new list instance is published each time, so observers see a changed value and not
            // the same mutable list.
            msgListLiveData.value = ArrayList(messages)
            if (isRefresh) scrollToBottomLiveData.value = true
        }
    }

    /**
     * 收到新消息：只接收本会话的，追加后滚到底部
     */
    fun onNewMessage(msg: ChatMsgBean) {
        if (msg.imMsg.userID != mid) return
        // A message whose msgID is already in the list is skipped, so a duplicate delivery is
        // shown only once.
        if (messages.any { it.imMsg.msgID == msg.imMsg.msgID }) return
        messages.add(msg)
        msgListLiveData.value = ArrayList(messages)
        scrollToBottomLiveData.value = true
    }

    companion object {
        // TimDelegate.loadHistoryMessages 每页取 20 条
        private const val HISTORY_PAGE_SIZE = 20
    }
}
