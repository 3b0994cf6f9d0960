/*
 * Drives the login screen's state and two server login flows: a token login and a third-party
 * login. On construction it reads the stored "login_mode" value to choose which login panel shows
 * and whether the agreement box starts checked. Each login method launches in viewModelScope,
 * posts a JSON body through NetworkApiService, dismisses the loading dialog, then checks the
 * result. On success it stores the login mode for the next launch and calls the base class's
 * getUserInfo. Failures are logged, mapped by ExceptionMapper and passed to ErrorHandler with
 * toasting on.
 */
package com.prinerix.ailover.login.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.third.login.LoginResult
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.umeng.socialize.bean.SHARE_MEDIA
import com.prinerix.ailover.login.beans.LoginRespBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LoginViewModel : LoginBaseViewModel() {
    /**
     * Holds View.GONE or View.VISIBLE for the third-party login panel, always the opposite of
     * phoneLoginVisibility.
     */
    val thirdLoginVisibility = IntLiveData()
    val phoneLoginVisibility = IntLiveData()
    /**
     * Starts at -1 in both init branches.
     */
    val pendingStatus = IntLiveData()
    val agreementChecked = MutableLiveData<Boolean>()

    init {
        // Holds 4 after a token login, 1 after a QQ login and 2 after any other third-party login,
        // as written by the two login methods.
        val lastLoginMode = Analytics.getInt("login_mode")

        // Only mode 0 shows the phone panel with the agreement pre-checked; any nonzero mode, such
        // as 2, shows the third-party panel with the agreement unchecked.
        if (lastLoginMode==0)
        {
            thirdLoginVisibility.value = View.GONE
            phoneLoginVisibility.value = View.VISIBLE
            agreementChecked.value = true
            pendingStatus.value = -1
        }else{
            thirdLoginVisibility.value = View.VISIBLE
            phoneLoginVisibility.value = View.GONE
            agreementChecked.value = false
            pendingStatus.value = -1
        }
    }

    /**
     * The token is sent as "loginToken"; on success the mode is set to 4 and user info is fetched.
     */
    fun loginWithToken(token: String) {
        val info = getString(com.torletor.chatbot.R.string.in_network_requesting)
        viewModelScope.launch {
            val isShowDialog = false
            val isToast = true
            try {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(info)
                }

                val params = HashMap<String, Any?>()
                params["loginToken"] = token
                // A failure here, such as a network error, skips the inner block and is handled by
                // the outer catch.
                val serverResult = NetworkApiService.postJsonBody<Any>("/v1/login/token", params)
                // Posted before the result is inspected, so the dialog closes on both server
                // success and server failure.
                loadingChange.dismissDialog.postValue(false)

                coroutineScope {
                    try {
                        // A non-success response becomes an AppException carrying the server code
                        // and message, so the inner catch reports it like any other error.
                        if (!serverResult.isSuccess()) {
                            throw AppException(
                                serverResult.getResponseCode(),
                                serverResult.getResponseMsg(),
                                serverResult.getResponseMsg()
                            )
                        }
                        
                        val resp = serverResult.getResponseData()
                        // Gson can yield a LinkedTreeMap for a response typed as Any, so it is
                        // serialized back to JSON and parsed as LoginRespBean; otherwise the data
                        // is cast directly.
                        val loginBean: LoginRespBean? = if (resp is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(resp), LoginRespBean::class.java)
                        } else {
                            resp as LoginRespBean?
                        }
                        
                        Analytics.put("login_mode", 4)
                        getUserInfo()
                    } catch (e: Throwable) {
                        e.message?.let { LogUtil.debug(it) }
                        e.printStackTrace()
                        // isToast is true, so the mapped exception is flagged for a toast.
                        val appException = ExceptionMapper.toAppException(e, isToast)
                        ErrorHandler.handleException(appException)
                    }
                }
            } catch (e: Throwable) {
                // Closes the dialog here too, since a throw from the request skips the dismiss
                // after it.
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.debug(it, this@LoginViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                val appException = ExceptionMapper.toAppException(e, isToast)
                ErrorHandler.handleException(appException)
            }
        }
    }

    /**
     * The result's platform picks the endpoint and the stored mode; missing tokens and openid are
     * sent as empty strings.
     */
    fun loginWithThirdParty(result: LoginResult) {
        var expiresIn = 0
        result.expiresIn?.let {
            try {
                // Divides milliseconds down to seconds, so "7200000" becomes 7200; a non-numeric
                // string throws and is caught below.
                expiresIn = (it.toLong() / 1000).toInt()
            } catch (e: Exception) {
                // an unparsable value leaves expiresIn at 0
            }
        }
        val info = getString(com.torletor.chatbot.R.string.in_network_requesting)
        viewModelScope.launch {
            val isShowDialog = false
            val isToast = true
            try {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(info)
                }

                // 确定第三方登录类型并调用相应的接口
                val loginType = when (result.platform) {
                    // Any platform other than WEIXIN or QQ maps to an empty type, which loginPath
                    // sends to the wechat endpoint.
                    SHARE_MEDIA.WEIXIN -> "wechat"
                    SHARE_MEDIA.QQ -> "qq"
                    else -> ""
                }

                val loginPath = when (loginType) {
                    "wechat" -> "/v1/login/wechat"
                    "qq" -> "/v1/login/qq"
                    else -> "/v1/login/wechat" // 默认使用微信登录
                }

                val params = HashMap<String, Any?>()
                params["accessToken"] = result.accessToken?:""
                params["expiresIn"] = expiresIn
                params["refreshToken"] = result.refreshToken?:""
                params["openId"] = result.openid?:""
                
                params["scope"] = "" // 默认添加scope字段，值为空

                // The unionId key is added only when the result has one, so the body omits it
                // rather than sending null.
                result.unionId?.let { params["unionId"] = it }
                
                val serverResult = NetworkApiService.postJsonBody<Any>(loginPath, params)
                loadingChange.dismissDialog.postValue(false)

                coroutineScope {
                    try {
                        if (!serverResult.isSuccess()) {
                            throw AppException(
                                serverResult.getResponseCode(),
                                serverResult.getResponseMsg(),
                                serverResult.getResponseMsg()
                            )
                        }
                        
                        val resp = serverResult.getResponseData()
                        val loginBean: LoginRespBean? = if (resp is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(resp), LoginRespBean::class.java)
                        } else {
                            resp as LoginRespBean?
                        }
                        
                        // QQ stores 1; WEIXIN and every other platform store 2, so all store a
                        // nonzero mode and the next launch shows the third-party panel.
                        Analytics.put("login_mode",
                            when(result.platform)
                            {
                                SHARE_MEDIA.QQ -> 1
                                else -> 2
                            }
                        )
                        getUserInfo()
                    } catch (e: Throwable) {
                        e.message?.let { LogUtil.debug(it) }
                        e.printStackTrace()
                        val appException = ExceptionMapper.toAppException(e, isToast)
                        ErrorHandler.handleException(appException)
                    }
                }
            } catch (e: Throwable) {
                // Same handling as the outer catch in loginWithToken.
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.debug(it, this@LoginViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                val appException = ExceptionMapper.toAppException(e, isToast)
                ErrorHandler.handleException(appException)
            }
        }
    }
}
