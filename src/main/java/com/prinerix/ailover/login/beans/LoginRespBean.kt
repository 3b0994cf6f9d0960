package com.prinerix.ailover.login.beans

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 登录接口（/v1/login/mobile、/v1/login/code、/v1/login/token、/v1/login/wechat、/v1/login/qq）返回的数据。
 * 会话靠 Cookie 保持，登录后的用户信息另由 /v1/user/getMyInfo 获取。
 */
data class LoginRespBean(
    @SerializedName("uid") val uid: Long? = null,
    /** 是否新注册的用户 */
    @SerializedName("isNew") val isNew: Boolean? = null,
    /** 是否已完善资料 */
    @SerializedName("isUpdateInfo") val isUpdateInfo: Boolean? = null,
) : BaseBean
