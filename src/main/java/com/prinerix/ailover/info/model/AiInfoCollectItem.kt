package com.prinerix.ailover.info.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 收藏榜的一行：收藏者昵称、头像、收藏的卡片数，以及所属 AI 的 mid
 */
data class AiInfoCollectItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("collectedCount")
    val collectedCount: Int,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("mid")
    val mid: Long
) : BaseBean
