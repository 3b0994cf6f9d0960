/*
 * Bundles the user's session settings, disclaimers, tip texts and feature flags into one
 * Parcelable object that Android components can pass to each other. @Parcelize generates the
 * parcel read and write code from the constructor properties.
 */
package com.prinerix.ailover.config

import android.os.Parcelable
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so an empty constructor call works. Only creatDiyAI is mutable.
 * The NoticeMsgItem lists can be parceled only because their element type is itself parcelable.
 */
@Parcelize
data class UserBaseConfig(
    val userSig:String? = "",
    val disclaimer:String? = "",
    val aiDisclaimer:String? = "",
    val defaultTab:Int = 1,
    val chatTheme : List<String>? = null,
    val isNewcomerAward  : Boolean = false,
    val canBindInvite  : Boolean = false,
    val isHideTextToAudio : Boolean = false,
    val diyTips : String? = null,
    val signWin : Boolean = false,
    val audioCallTips : List<NoticeMsgItem>? = null,
    val audioCallVipTips : List<NoticeMsgItem>? = null,
    val isHideGI : Boolean = false,
    val isHideSL : Boolean = false,
    val checkStatus : Int = 0,
    var creatDiyAI : Boolean = true,
):Parcelable
