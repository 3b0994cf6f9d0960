package com.prinerix.ailover.login.util

/**
 * 登录页业务回调，由调用方实现。
 */
interface LoginDelegateCallback {
    /** 极光 SDK 不可用或点击手机号登录入口，跳转手机号登录页 */
    fun onPhoneLogin()

    /** 微信登录入口 */
    fun onWechatLogin()

    /** QQ登录入口 */
    fun onQqLogin()

    /** 一键登录认证成功，携带 loginToken */
    fun onSuccess(loginToken: String)

    /** 通知协议勾选状态，true=已勾选 false=未勾选 */
    fun onAgreementChanged(isChecked: Boolean)

    /** 是否显示加载态 */
    fun showLoading(visible: Boolean)

    /**
     * Called when the login page is dismissed.
     */
    fun onDismiss()
}
