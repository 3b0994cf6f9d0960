package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * 反馈记录的一条：status 1 处理中，2 有未读回复，3 已回复；reason 为反馈类型（1-3）。
 */
data class FeedbackHistoryBean(
    val id: Long = 0,
    var status: Int = 0,
    val date: String = "",
    val reason: Int = 0
) : BaseBean
