/*
 * Drives the verification-code step for phone login and phone binding. onPhoneEntered accepts an
 * 11-character number, builds a masked hint, sets the button text and code length, and starts a
 * 60-second resend countdown. requestGetVerifyCode asks the server for a new code, and
 * requestVerify sends the phone and the entered code to either a bind or a login endpoint. Each
 * request runs in viewModelScope inside two runCatching layers: the outer one logs transport
 * failures, and the inner one turns a non-success response into an AppException shown as a toast.
 * loginType should be set before these calls, because it chooses the endpoints and the texts.
 */
package com.prinerix.ailover.login.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.IntObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.login.beans.LoginRespBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.RsaEncryptor
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class EnterVerifyViewModel : LoginBaseViewModel() {
    /**
     * Holds the latest countdown so onCleared can cancel it when the ViewModel is destroyed.
     */
    var countdownJob: Job? = null
    val code: StringObservableField = StringObservableField()
    val codeHint: StringObservableField = StringObservableField()
    /**
     * Only the exact value "type_bindphone_enterphone" selects the bind flow; any other value,
     * including null, takes the login path.
     */
    var loginType: String? = null
    /**
     * Stays empty until onPhoneEntered accepts a number, and every request encrypts whatever is
     * stored here.
     */
    var phone: String = ""
    val countdownText = StringObservableField()
    val sendEnabled = BooleanObservableField()
    val buttonText = StringObservableField()
    val codeLength = IntObservableField()

    fun clearCode() {
        code.set("")
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }

     /**
      * The phone is encrypted with RsaEncryptor's default key before it is sent, and the bind flow
      * sends the same field plus bindType.
      */
     fun requestGetVerifyCode() {
        getString(R.string.in_network_requesting)
        viewModelScope.launch {
            runCatching {
                var data = HashMap<String, Any>()
                data["mobile"] = RsaEncryptor.encryptWithDefaultKey(phone)
               // Binding goes to /v1/user/code with bindType 1, and login goes to /v1/login/code
               // without it.
               return@runCatching if (loginType == "type_bindphone_enterphone") {
                    data["bindType"] = 1
                    NetworkApiService.request<Any>("/v1/user/code", data)
                } else {
                    NetworkApiService.request<Any>("/v1/login/code", data)
                }
            }.onSuccess {
                // The dismiss is posted before the business result is checked, so it happens
                // whether the server accepts the request or rejects it.
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        // 处理业务错误码
                        if (!it.isSuccess()) {
                            // Thrown inside the inner runCatching, so a rejected request ends in a
                            // toast and ErrorHandler instead of escaping the coroutine.
                            throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
                        }

                        it.responseData.let {
                            if (it is LinkedTreeMap<*, *>) {
                                GsonUtils.fromJson(JsonUtils.toJson(it), Any::class.java)
                            } else {
                                it
                            }
                        }

                      // Restarts the countdown only after the server accepts the request, so a
                      // failed send leaves sendEnabled as it was.
                      startCountdown()
                    }
                }.onFailure { exception ->
                    exception.message?.let { msg ->
                        ResourceUtils.showToast(msg)
                    }
                    exception.printStackTrace()
                    // The original exception is mapped to an AppException before it is handed to
                    // the shared ErrorHandler.
                    ErrorHandler.handleException(ExceptionMapper.toAppException(exception, true))
                }

            }.onFailure { exception ->
                loadingChange.dismissDialog.postValue(false)
                // 处理网络请求错误
                exception.message?.let { msg ->
                    LogUtil.error(msg, this@EnterVerifyViewModel.javaClass.simpleName, true)
                }
                exception.printStackTrace()
                // Transport failures are logged under this class's simple name rather than shown
                // as a toast, and then go to the same ErrorHandler.
                ErrorHandler.handleException(ExceptionMapper.toAppException(exception, true))
            }
        }
    }
    /**
     * Both branches post the same payload of encrypted mobile plus the entered code. They differ
     * only in endpoint and in what happens after success.
     */
    fun requestVerify(){
        if (loginType == "type_bindphone_enterphone") {
            getString(R.string.in_network_requesting)
            viewModelScope.launch {
                runCatching {
                    var data = HashMap<String, Any>()
                    data["mobile"] = RsaEncryptor.encryptWithDefaultKey(phone)
                    data["code"] = code.get()
                    NetworkApiService.request<Any>("/v1/user/bindPhone", data)
                }.onSuccess {
                    loadingChange.dismissDialog.postValue(false)
                    runCatching {
                        coroutineScope {
                            // 处理业务错误码
                            if (!it.isSuccess()) {
                                throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
                            }

                            // A map from Gson is re-serialized into LoginRespBean, and the cast
                            // then requires that type. A null or differently shaped payload fails
                            // the cast and lands in the inner onFailure.
                            val resp= it.responseData.let {
                                if (it is LinkedTreeMap<*, *>) {
                                    GsonUtils.fromJson(JsonUtils.toJson(it), LoginRespBean::class.java)
                                } else {
                                    it
                                }
                            } as LoginRespBean
                            // setValue is allowed here because viewModelScope runs on the main
                            // dispatcher. Observers learn that binding succeeded.
                            updateInfo.value=true
                        }

                    }.onFailure { exception ->
                        exception.message?.let { msg ->
                            ResourceUtils.showToast(msg)
                        }
                        exception.printStackTrace()
                        ErrorHandler.handleException(ExceptionMapper.toAppException(exception, true))
                    }

                }.onFailure { exception ->
                    loadingChange.dismissDialog.postValue(false)
                    // 处理网络请求错误
                    exception.message?.let { msg ->
                        LogUtil.error(msg, this@EnterVerifyViewModel.javaClass.simpleName, true)
                    }
                    exception.printStackTrace()
                    ErrorHandler.handleException(ExceptionMapper.toAppException(exception, true))
                }
            }

        }else{
            getString(R.string.in_network_requesting)
            viewModelScope.launch {
                runCatching {
                    var data = HashMap<String, Any>()
                    data["mobile"] = RsaEncryptor.encryptWithDefaultKey(phone)
                    data["code"] = code.get()
                    NetworkApiService.request<Any>("/v1/login/mobile", data)
                }.onSuccess {
                    loadingChange.dismissDialog.postValue(false)
                    runCatching {
                        coroutineScope {
                            // 处理业务错误码
                            if (!it.isSuccess()) {
                                throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
                            }

                            val resp= it.responseData.let {
                                if (it is LinkedTreeMap<*, *>) {
                                    GsonUtils.fromJson(JsonUtils.toJson(it), LoginRespBean::class.java)
                                } else {
                                    it
                                }
                            } as LoginRespBean
                            // Login mode 3 and the phone are recorded before onLoginSuccess runs.
                            Analytics.put("login_mode", 3)
                            Analytics.put("login_phone",phone)
                            onLoginSuccess()
                        }

                    }.onFailure { exception ->
                        exception.message?.let { msg ->
                            ResourceUtils.showToast(msg)
                        }
                        exception.printStackTrace()
                        ErrorHandler.handleException(ExceptionMapper.toAppException(exception, true))
                    }

                }.onFailure { exception ->
                    loadingChange.dismissDialog.postValue(false)
                    // 处理网络请求错误
                    exception.message?.let { msg ->
                        LogUtil.error(msg, this@EnterVerifyViewModel.javaClass.simpleName, true)
                    }
                    exception.printStackTrace()
                    ErrorHandler.handleException(ExceptionMapper.toAppException(exception, true))
                }
            }
        }
    }

    fun onPhoneEntered(phone: String?) {
        // A null or wrong-length input is ignored: the previous phone, texts and countdown state
        // stay unchanged.
        if (phone == null || phone.length != 11)
            return
        // Kept unmasked for the requests. The hint below replaces indices 3 to 6, so 12345678901
        // is shown as 123****8901.
        this.phone = phone

        // Masks the four middle digits of the phone number
        codeHint.set(
            ResourceUtils.getString(R.string.login_code_send) +
                    phone.replaceRange(
                        3, 7,
                        "****"
                    )
        )

       // Both branches set a code length of 6 and differ only in the button label.
       if (loginType=="type_bindphone_enterphone") {
            buttonText.set(ResourceUtils.getString(R.string.set_bind_phone))
            codeLength.set(6)
        }
        else {
            buttonText.set(ResourceUtils.getString(R.string.login_phone_fast))
            codeLength.set(6)
        }
        // Starting here disables sending as soon as a number is accepted.
        startCountdown()
    }

    /**
     * Delegates timing to startCountdownFlow with 60 seconds. onStart shows 60 and disables
     * sending, and onTick shows 60 minus the elapsed seconds, so a tick of 15 displays 45.
     * onFinish shows the resend text and enables sending again.
     */
    fun startCountdown() {
        countdownJob = startCountdownFlow(totalSeconds = 60,
            onStart = {
                countdownText.set(ResourceUtils.getString(R.string.xs, 60))
                sendEnabled.set(false)
            },
            onFinish = {
                countdownText.set(ResourceUtils.getString(R.string.login_code_send2))
                sendEnabled.set(true)
            },
            onTick = { seconds -> countdownText.set(ResourceUtils.getString(R.string.xs, 60 - seconds)) }
        )
    }

}
