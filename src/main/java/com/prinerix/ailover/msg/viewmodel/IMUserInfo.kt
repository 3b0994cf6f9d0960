package com.prinerix.ailover.msg.viewmodel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * IM 用户信息的本地缓存
 */
@Entity(tableName = "im_user_info")
data class IMUserInfo(
    @PrimaryKey var userId: String,
    var nickName: String? = null,
    var faceUrl: String? = null
)
