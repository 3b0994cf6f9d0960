/*
 * Fetches the signed-in user's profile through a request that shows a loading message, saves it to
 * the session and marks analytics as logged in. It then publishes the profile's update flag
 * through updateInfo. Subclasses may override either open method.
 */
package com.prinerix.ailover.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.config.UserInfoBean
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import app.session.UserManager

open class LoginBaseViewModel:BaseViewModel() {

    /**
     * Set on the main thread after each successful profile fetch; nothing is posted when the
     * request fails.
     */
    val updateInfo = MutableLiveData<Boolean>()

    /**
     *获取用户信息
     */
    open fun getUserInfo() {
        request(
            {
                NetworkApiService.request<Any>("/v1/user/getMyInfo")
            },
            {
                // The call is typed as Any, so the body may arrive as a generic map instead of the
                // bean.
                if (it is LinkedTreeMap<*, *>) {
                    //返回数据未解析为UserInfoBean时，重新转换
                    val userInfoSetting=GsonUtils.fromJson(JsonUtils.toJson(it),
                        UserInfoBean::class.java)
                    UserManager.saveUserInfo(userInfoSetting)
                    Analytics.put("is_login", true)
                    // A null user or null flag both yield false.
                    updateInfo.value=userInfoSetting.user?.isUpdateInfo ?: false
                } else {
                    // Any other body type throws a ClassCastException here.
                    val userInfoSetting= it as UserInfoBean
                    UserManager.saveUserInfo(userInfoSetting)
                    Analytics.put("is_login", true)
                    updateInfo.value=userInfoSetting.user?.isUpdateInfo ?: false
                }
            },
            loadingMessage = getString(R.string.in_network_requesting)
        )

    }

    /**
     * 登录接口成功后调用：会话已由 Cookie 保存，取用户信息后由 updateInfo 决定进入首页还是完善资料页
     */
    open fun onLoginSuccess() {
        getUserInfo()
    }
}
