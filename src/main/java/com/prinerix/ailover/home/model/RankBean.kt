/*
 * Describes one Gson-parsed leaderboard entry and turns its fields into display text: rank and
 * score as decimal strings, a creator caption from a string resource, and a system-AI check.
 */
package com.prinerix.ailover.home.model

import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName
import com.torletor.chatbot.R

/****
 * aiHeadPic : ai头像
 * aiType : 1表示系统ai
 * headPic : 用户头像
 * rank : 排名
 * score : 分数
 * userName : 用户昵称
 */
data class RankBean (
    @SerializedName("aiHeadPic")
    val aiHeadPic: String,
    @SerializedName("aiType")
    val aiType: Int,
    @SerializedName("headPic")
    val headPic: String,
    @SerializedName("mid")
    val mid: Long,

    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("score")
    val score: Int,
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("userName")
    val userName: String
    ): BaseBean {

    /**
     * Formats userName into the ai_create resource through the shared app context, which must
     * already be set when this runs.
     */
    fun getNameAndCreate(): String {
        return BaseApp.context.getString(R.string.ai_create, userName)
    }
    fun getRankString(): String {
        return rank.toString()
    }

    fun getScoreString(): String {
        return score.toString()
    }

    /**
     * Only aiType 1 counts, so an aiType of 2 returns false.
     */
    fun isSystemAi(): Boolean {
        return aiType == 1
    }

}
