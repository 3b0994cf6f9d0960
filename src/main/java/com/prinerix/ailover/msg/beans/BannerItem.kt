package com.prinerix.ailover.msg.beans

import androidx.annotation.Keep

/**
 * 消息页Banner条目
 */
@Keep
data class BannerItem(
    val img: String = "",
    val jumpUrl: String? = null
)
