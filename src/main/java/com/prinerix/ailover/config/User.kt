/*
 * Holds a user's profile as a data class that Gson maps to and from JSON. Each property is tied to
 * a fixed JSON key by @SerializedName, so renaming a property leaves the wire format unchanged.
 */
package com.prinerix.ailover.config

import com.google.gson.annotations.SerializedName
import com.zenlenix.lib.base.BaseBean

/**
 * Only birthday, nickname and headPic lack defaults, so Kotlin callers must pass them. Coin is a
 * String defaulting to "0", and isUpdateInfo and newcomerAward are val.
 */
data class User(
    @SerializedName("uid")
    var uid: Long = 0,
    @SerializedName("birthday")
    var birthday: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("headPic")
    var headPic: String,
    @SerializedName("sendNum")
    var sendNum: Int = 0,
    @SerializedName("coin")
    var coin: String = "0",
    @SerializedName("sex")
    var sex: Int = 0,
    @SerializedName("isUpdateInfo")
    val isUpdateInfo: Boolean = true,
    @SerializedName("headPicAudit")
    var headPicAudit: Boolean = true,
      @SerializedName("newcomerAward")
      val newcomerAward:Boolean = false
) : BaseBean
