package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * 反馈详情列表的一行：用户自己的反馈（isMe = true）或客服回复。
 * type 为反馈附件类型：0 无附件，1 图片，2 视频（地址都放在 imgUrl）。
 */
data class FeedbackDetailsData(
    val content: String?,
    val imgUrl: String?,
    val date: String?,
    val isMe: Boolean,
    val type: Int = 0
) : BaseBean
