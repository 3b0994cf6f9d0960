package com.prinerix.ailover.info.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 用户主页：昵称、头像、用户类型（3 不展示勋章墙）和该用户创建的 AI 列表
 */
data class UserInfoBean(
    @SerializedName("userName")
    val userName: String,
    @SerializedName("headPic")
    val headPic: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("aiList")
    val aiList: List<UserInfoAiBean>
) : BaseBean
