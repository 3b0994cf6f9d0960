package com.prinerix.ailover.msg.beans

import androidx.annotation.Keep

/**
 * 消息页Banner数据
 */
@Keep
data class BannerBean(
    val banner: List<BannerItem> = emptyList()
)
