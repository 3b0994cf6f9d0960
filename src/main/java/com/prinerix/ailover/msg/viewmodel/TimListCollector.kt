/*
 * Consumes pages of TIM conversations and keeps only numeric user IDs below 1000000000. It
 * advances the view model's nextSeq and its more-pages flag, then updates conversations by mode: 2
 * appends, 1 replaces and clears the cache, and other values just replace. Modes 1 and 2 also
 * request AI info for the conversations.
 */
package com.prinerix.ailover.msg.viewmodel

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.prinerix.ailover.msg.tim.TimDelegate
import kotlinx.coroutines.flow.FlowCollector

internal class TimListCollector constructor(
    private val model: ConversationListViewModel,
    private val mode: Int
) : FlowCollector<V2TIMConversationResult?> {
    override suspend fun emit(value: V2TIMConversationResult?) {
        val filterConversations = value?.conversationList?.filter {
            val userId = it.userID.toIntOrNull() ?: return@filter false
            userId < 1000000000
        }?.toMutableList()
        // A null result keeps the old nextSeq, so the next request starts from the same page.
        model.nextSeq = value?.nextSeq ?: model.nextSeq
        // More pages are signalled only when the server page is at least TimDelegate.PAGE_SIZE before
        // filtering.
        model.loadingState.value = (value?.conversationList?.size ?: 0) >= TimDelegate.PAGE_SIZE
        when (mode) {
            // append the new page to the current list
            2 -> {
                // If conversations is null, it stays null and this page is dropped.
                model.conversations.value = (model.conversations.value as? MutableList<V2TIMConversation>)?.apply {
                    if (!filterConversations.isNullOrEmpty()) {
                        addAll(filterConversations)
                    }
                }
                model.fetchAiInfoList(filterConversations)
            }
            // replace the current list
            1 -> {
                model.conversations.value = filterConversations
                ConversationListViewModel.clearCache()
                // Reads back the list just set, so the AI info request covers the whole replaced
                // page.
                model.fetchAiInfoList(model.conversations.value)
            }
            else -> {
                model.conversations.value = filterConversations
            }
        }
    }
}
