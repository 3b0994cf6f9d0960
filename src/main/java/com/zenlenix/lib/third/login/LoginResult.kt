/*
 * Holds what one third-party login returns; fields stay null when the SDK's map lacks the key.
 */
package com.zenlenix.lib.third.login

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * getLoginFlow fills openid, accessToken, expiresIn, unionId and platform, and sets refreshToken
 * only for WEIXIN logins.
 */
class LoginResult {
    /**第三方平台 */
    var platform: SHARE_MEDIA? = null
    /**
     * openid
     */
    var openid: String? = null

    /**
     * access token
     */
    var accessToken: String? = null

    /**
     * expires in
     */
    var expiresIn: String? = null
    /**
     * 友盟登录用户统一ID，可用作用户唯一标识
     */
    var unionId: String? = null
    /**
     * 微信登录刷新token时使用
     */
    var refreshToken: String? = null
    /**
     * ReadAccessSecret
     */
    var accessSecret: String? = null
    /**
     * 登录是否是有效的
     */
    var valid: Boolean = false
}
