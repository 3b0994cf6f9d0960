package com.prinerix.ailover.info.model

import a6.c_2

import com.zenlenix.lib.base.BaseBean
import com.prinerix.ailover.diy.beans.CreatorInfo

import java.io.Serializable

import app.session.DiyConfigStore

import video.GalleryVideo

/**
 * Field names on the wire come from the c_2 annotations, not the Kotlin names, so "nickname" maps
 * to nickName. likeNum and isLike are var so they can be updated in place after a like toggles.
 */
data class AiInfoData(
    @c_2("gallery")
    val gallery: List<Gallery>,
    @c_2("privacy")
    val privacy: ArrayList<Gallery>,
    @c_2("videos")
    val videos: ArrayList<InfoVideo>?,
    @c_2("galleryVideo")
    val galleryVideo: GalleryVideo?,
    @c_2("images")
    val images: List<String>,
    @c_2("mid")
    val mid: Long,
    @c_2("nickname")
    val nickName: String,
    @c_2("profiles")
    val profiles: Profiles,
    @c_2("sweetInfo")
    val sweetInfo: SweetInfo,

    @c_2("age")
    val age: Int,
    @c_2("birthday")
    val birthday: String,
    @c_2("height")
    val height: Int,
    @c_2("weight")
    val weight: Int,
    @c_2("career")
    val career: String,
    @c_2("personality")
    val personality: String,
    @c_2("hobbies")
    val hobbies: String,
    @c_2("isChat")
    val isChat: Boolean,
    @c_2("privacyNum")
    val privacyNum: Int,
    @c_2("aiType")
    val aiType: Int,
    @c_2("likeNum")
    var likeNum: Int,
    @c_2("isLike")
    var isLike: Boolean,
    @c_2("description")
    val description: String,
    @c_2("type")
    val type: Int,
    @c_2("creatorInfo")
    val creatorInfo: CreatorInfo,
    @c_2("chatNum")
    val chatNum: Int,
    @c_2("shareInfo")
    val shareInfo: ShareInfoBean? = null,
    @c_2("cardList")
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
