package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * /v1/app/feedback/reply 的返回：是否有未读的客服回复。
 */
data class FeedbackReply(
    val hasReply: Boolean = false
) : BaseBean
