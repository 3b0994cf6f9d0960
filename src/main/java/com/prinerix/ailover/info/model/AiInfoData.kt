package com.prinerix.ailover.info.model

import com.google.gson.annotations.SerializedName

import com.zenlenix.lib.base.BaseBean
import com.prinerix.ailover.diy.beans.CreatorInfo

import java.io.Serializable

import app.session.DiyConfigStore

import media.BannerVideo

/**
 * Field names on the wire come from the SerializedName annotations, not the Kotlin names, so "nickname" maps
 * to nickName. likeNum and isLike are var so they can be updated in place after a like toggles.
 */
data class AiInfoData(
    @SerializedName("gallery")
    val gallery: List<Gallery>,
    @SerializedName("privacy")
    val privacy: ArrayList<Gallery>,
    @SerializedName("videos")
    val videos: ArrayList<InfoVideo>?,
    @SerializedName("galleryVideo")
    val galleryVideo: BannerVideo?,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("mid")
    val mid: Long,
    @SerializedName("nickname")
    val nickName: String,
    @SerializedName("profiles")
    val profiles: Profiles,
    @SerializedName("sweetInfo")
    val sweetInfo: SweetInfo,

    @SerializedName("age")
    val age: Int,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("height")
    val height: Int,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("career")
    val career: String,
    @SerializedName("personality")
    val personality: String,
    @SerializedName("hobbies")
    val hobbies: String,
    @SerializedName("isChat")
    val isChat: Boolean,
    @SerializedName("privacyNum")
    val privacyNum: Int,
    @SerializedName("aiType")
    val aiType: Int,
    @SerializedName("likeNum")
    var likeNum: Int,
    @SerializedName("isLike")
    var isLike: Boolean,
    @SerializedName("description")
    val description: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("creatorInfo")
    val creatorInfo: CreatorInfo,
    @SerializedName("chatNum")
    val chatNum: Int,
    @SerializedName("shareInfo")
    val shareInfo: ShareInfoBean? = null,
    @SerializedName("cardList")
    val cardList: ArrayList<CardListBean> = ArrayList(),
    val isVip: Boolean = false,
) : BaseBean, Serializable {
    /**
     * Only an aiType of 2 counts; every other value returns false.
     */
    fun isDiyAi(): Boolean {
        return aiType == 2
    }

    // True when the creator of this AI is the current user
    fun isMyDiyAi(): Boolean {
        // The creator uid is turned into text before comparing, so a uid of 123 matches a stored
        // "123".
        return DiyConfigStore.getCurrentUid() == "${creatorInfo.uid}"
    }

    /**
     * This checks type, which is separate from aiType: an AI can be public without being a diy AI.
     */
    fun isPublicAi(): Boolean {
        return type == 2
    }


}
