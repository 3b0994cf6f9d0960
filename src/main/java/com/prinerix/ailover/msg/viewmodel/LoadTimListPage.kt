/*
 * Returns a flow of TIM conversation results for the page that starts at the view model's current
 * nextSeq.
 */
package com.prinerix.ailover.msg.viewmodel

import com.tencent.imsdk.v2.V2TIMConversationResult
import com.prinerix.ailover.msg.tim.TimDelegate
import kotlinx.coroutines.flow.Flow

/**
 * 加载 TIM 列表
 */
internal suspend fun ConversationListViewModel.loadTimListPage(isLoadMore: Boolean): Flow<V2TIMConversationResult?> {
    return TimDelegate.getConversationList(nextSeq)
}
