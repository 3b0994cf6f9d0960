/*
 * Gson-mapped profile summary with avatar, nickname and id, whose like flag and count are var so
 * they can change after parsing.
 */
package com.prinerix.ailover.info.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

data class UserInfoAiBean(
    @SerializedName("headPic")
    val headPic: String,
    @SerializedName("isLike")
    var isLike: Boolean,
    @SerializedName("likeNum")
    var likeNum: Int,
    @SerializedName("mid")
    val mid: Long,
    @SerializedName("nickname")
    val nickname: String,
    /**
     * 个人资料
     */
    @SerializedName("profiles")
    val profiles: String
) : BaseBean {
    /**
     * Plain decimal text of likeNum, with no abbreviation.
     */
    fun getLikeNumString(): String {
        return "$likeNum"
    }
}
