package com.prinerix.ailover.msg.beans

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 语音通话前置请求返回：语音识别所用的临时密钥
 */
@Keep
@Parcelize
data class CallPreRespBean(
    val tmpSecretId: String = "",
    val tmpSecretKey: String = "",
    val token: String = ""
) : Parcelable
