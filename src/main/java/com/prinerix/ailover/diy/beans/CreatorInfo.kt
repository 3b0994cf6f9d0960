package com.prinerix.ailover.diy.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 角色（卡片）的创建者
 */
@Parcelize
data class CreatorInfo(
    val uid: Int = 0,
    val headPic: String = "",
    val nickname: String = ""
) : Parcelable
