package com.prinerix.ailover.info.model

import androidx.annotation.DrawableRes

/**
 * 个人资料页的一行：图标、标题、内容
 */
data class InfoItem(
    @DrawableRes val iconRes: Int,
    val title: String,
    val content: String
)
