/*
 * Runs the account-cancellation flow. sendCode posts the RSA-encrypted phone and, on success,
 * flags sendSuccess and starts a 60-second countdown that relabels and disables the code button
 * through codeText and codeEnabled. userCancel posts the encrypted phone with the entered code,
 * then removes stored login keys and flags cancelSuccess.
 */
package com.prinerix.ailover.set.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.util.ResourceUtils
import com.zenlenix.lib.util.Analytics
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.RsaEncryptor
import kotlinx.coroutines.Job

class DestroyCodeViewModel : BaseViewModel() {
    val phone = StringObservableField()
    val code = StringObservableField()
    val codeText = StringObservableField(ResourceUtils.getString(R.string.verification_code))
    val codeEnabled = BooleanObservableField(true)

    val cancelSuccess = BooleanLiveData()
    val sendSuccess = BooleanLiveData()
    var job: Job? = null

    fun sendCode() {
        request({
            val params = hashMapOf<String, Any>()
            // The number is encrypted before it is sent, so the request carries ciphertext, not
            // the raw phone.
            params["mobile"] = RsaEncryptor.encryptWithDefaultKey(phone.get())
            params["bindType"] = 2

            NetworkApiService.request<Any>(
                "/v1/user/code",
                params,
            )
        }, {
            sendSuccess.value = true
            // The countdown starts only after a successful send, so a failed request leaves the
            // button enabled.
            startCountdown()
        }, isShowDialog = false)
    }

    // 倒计时逻辑
    fun startCountdown() {
        // The Job is kept so onCleared can stop the ticks. The label shows time left, so 15
        // seconds passed displays 45.
        job = startCountdownFlow(
            totalSeconds = 60,
            onStart = {
                codeText.set(ResourceUtils.getString(R.string.xs, 60))
                codeEnabled.set(false)
            },
            onFinish = {
                codeText.set(ResourceUtils.getString(R.string.verification_code))
                codeEnabled.set(true)
            },
            onTick = { secondsPassed ->
                codeText.set(ResourceUtils.getString(R.string.xs, 60 - secondsPassed))
            }
        )
    }

    override fun onCleared() {
        // Stops pending ticks from setting the label fields after the ViewModel is cleared.
        job?.cancel() // 取消倒计时任务
        super.onCleared()
    }
    fun userCancel() {
        request({
            val params = hashMapOf<String, Any>()
            params["mobile"] = RsaEncryptor.encryptWithDefaultKey(phone.get())
            params["code"] = code.get()

            NetworkApiService.request<Any>(
                "/v1/user/cancel", params,
            )
        }, {
            // 注销成功后清除本地登录状态
            Analytics.remove(*arrayOf("is_login", "has_agreed_privacy", "login_mode", "user_info"))
            // Set only after the login keys are removed, so observers act on a cleared local
            // state.
            cancelSuccess.value = true
        }, isShowDialog = false)
    }
}
