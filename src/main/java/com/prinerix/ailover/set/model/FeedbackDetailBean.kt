package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * /v1/app/feedback/detail 的返回：反馈内容、附件（pictures，图片或视频地址）、
 * feedbackType（1 图片，2 视频）、客服回复以及状态（1 未回复）。
 */
data class FeedbackDetailBean(
    val content: String? = null,
    val pictures: String? = null,
    val createTime: String? = null,
    val feedbackType: Int = 0,
    val replyContent: String? = null,
    val replyTime: String? = null,
    val status: Int = 0
) : BaseBean
