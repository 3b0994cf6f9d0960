package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * /v1/app/feedback/list 的返回，按 lastId 分页。
 */
data class FeedbackListResponse(
    val list: List<FeedbackHistoryBean>? = null
) : BaseBean
