package com.prinerix.ailover.config

import annotation.JsonKey
import com.zenlenix.lib.base.BaseBean

/**
 * Each property is read from the JSON key named in its annotation. Only birthday, nickname and
 * headPic lack defaults, so they must always be supplied; coin is kept as text.
 */
data class User(
    @JsonKey("uid")
    var uid: Long = 0,
    @JsonKey("birthday")
    var birthday: String,
    @JsonKey("nickname")
    var nickname: String,
    @JsonKey("headPic")
    var headPic: String,
    @JsonKey("sendNum")
    var sendNum: Int = 0,
    @JsonKey("coin")
    var coin: String = "0",
    @JsonKey("sex")
    var sex: Int = 0,
    @JsonKey("isUpdateInfo")
    val isUpdateInfo: Boolean = true,
    @JsonKey("headPicAudit")
    var headPicAudit: Boolean = true,
      @JsonKey("newcomerAward")
      val newcomerAward:Boolean = false
) : BaseBean
