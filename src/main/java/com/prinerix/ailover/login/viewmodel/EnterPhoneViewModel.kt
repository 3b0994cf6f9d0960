/*
 * Requests a verification code for the entered phone number, using the bind-phone endpoint or the
 * login endpoint depending on scene. clickNext launches a coroutine that RSA-encrypts the phone
 * and posts it. On success it sets updateInfo to true. Request failures and unsuccessful responses
 * both become an AppException, which goes to ErrorHandler and is shown as a toast. Set scene
 * before calling clickNext.
 */
package com.prinerix.ailover.login.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.RsaEncryptor
import kotlinx.coroutines.launch

class EnterPhoneViewModel:LoginBaseViewModel() {
    /**
     * Only "type_bindphone_enterphone" selects /v1/user/code with bindType 1. Null or any other
     * value uses /v1/login/code.
     */
    var scene: String? = null
    val phone = StringObservableField()
    /**
     * 清除手机号
     */
    fun clearPhone(){
        phone.set("")
    }
    /**
     * 点击下一步
     */
    fun clickNext() {
        val msg = getString(R.string.in_network_requesting)
        val isShowDialog = false
        viewModelScope.launch {
            // The try expression yields the response from whichever post ran, so resultBean is
            // always a completed response past this block.
            val resultBean = try {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(msg)
                }
                val map = HashMap<String, Any>()
                map["mobile"] = RsaEncryptor.encryptWithDefaultKey(phone.get())
                if("type_bindphone_enterphone" == scene){
                    map["bindType"]=1
                    NetworkApiService.postJsonBody<Any>("/v1/user/code", map)
                }else{
                    NetworkApiService.postJsonBody<Any>("/v1/login/code", map)
                }
            } catch (e: Throwable) {
                // 请求本身失败（如无网络）
                loadingChange.dismissDialog.postValue(false)
                e.message?.let {
                    LogUtil.debug(it, this@EnterPhoneViewModel.javaClass.simpleName, true)
                }
                e.printStackTrace()
                val appException = ExceptionMapper.toAppException(e, true)
                ErrorHandler.handleException(appException)
                ResourceUtils.showToast(appException.message)
                // Ends the coroutine so the response handling below never runs after a failed
                // request.
                return@launch
            }
            loadingChange.dismissDialog.postValue(false)
            try {
                // A non-success response is rethrown as an AppException built from its code and
                // message, so the catch below handles it the same way as a parse error.
                if (resultBean.isSuccess()) {
                    if (resultBean.responseData is LinkedTreeMap<*, *>) {
                        val resulData = JsonUtils.toJson(resultBean.responseData)
                        GsonUtils.fromJson(resulData, Any::class.java)
                    }
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher.
                    updateInfo.value = true
                } else {
                    throw AppException(
                        resultBean.responseCode,
                        resultBean.responseMsg,
                        resultBean.responseMsg
                    )
                }
            } catch (e: Throwable) {
                e.message?.let { LogUtil.logWarn(it) }
                e.printStackTrace()
                val appException = ExceptionMapper.toAppException(e, true)
                ErrorHandler.handleException(appException)
                ResourceUtils.showToast(appException.message)
            }
        }

    }



}
