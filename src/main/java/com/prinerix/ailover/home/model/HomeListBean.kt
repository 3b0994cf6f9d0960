package com.prinerix.ailover.home.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName
import media.BannerVideo

/****
 * uid : 用户id
 * likeNum : 点赞数量
 * isLike : 当前账户是否点赞
 */
data class HomeListBean(
    @SerializedName("headPic")
    val headPic: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("likeNum")var likeNum: Int,

    @SerializedName("mid")
    val mid: Long,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("profile")
    val profile: String,
    @SerializedName("prompt")
    val prompt: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("isLike")var isLike: Boolean ,
    @SerializedName("aiType")var aiType: Int,
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("bgImages")
    val bgImages: ArrayList<String>,
    val video: BannerVideo?,
    val isVip: Boolean=false

): BaseBean
