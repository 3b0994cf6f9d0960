/*
 * Sends the nickname, prompt, speaking style and profile to the check endpoint, then either flags
 * the fields the server rejected or moves on to creation. Two try blocks split the work. The first
 * posts the request with an optional loading dialog, and any failure there is logged, handed to
 * ErrorHandler and ends the call early. The second parses the reply, and a non-success code is
 * thrown as an AppException so it reaches the same error handling. The dialog is dismissed on both
 * paths before any parsing happens.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.DiyCheckBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 提交 Diy 角色参数进行校验，非法项标记到对应的错误状态
 */
internal suspend fun DiyAiLoverViewModel.requestCheck(
    isShowDialog: Boolean,
    viewModel: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean = true
) {
    val response = try {
        if (isShowDialog) {
            viewModel.loadingChange.showDialog.postValue(loadingMessage)
        }
        val jsonParams = HashMap<String, Any?>()
        jsonParams["nickName"] = nickname.get()
        jsonParams["prompt"] = prompt
        jsonParams["speakingStyle"] = speakingStyle
        jsonParams["profile"] = profile
        // The data type is Any, so a successful body may arrive as a generic map rather than as a
        // DiyCheckBean.
        NetworkApiService.postJsonBody<Any>("/v1/ai/diyCheck", jsonParams)
    } catch (e: Throwable) {
        viewModel.loadingChange.dismissDialog.postValue(false)
        e.message?.let {
            it.logError(viewModel.javaClass.simpleName, true)
        }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        return
    }

    // Dismissing here, before the checks below, hides the dialog whether the reply passes or
    // fails.
    viewModel.loadingChange.dismissDialog.postValue(false)

    try {
        coroutineScope {
            if (response.isSuccess()) {
                val data = response.getResponseData()
                // When Gson had no concrete type, the data is a LinkedTreeMap, so it is turned
                // back into JSON and parsed as DiyCheckBean; any other value is cast directly.
                val checkResp = if (data is LinkedTreeMap<*, *>) {
                    val json = JsonUtils.toJson(data)
                    GsonUtils.fromJson(json, DiyCheckBean::class.java)
                } else {
                    data as DiyCheckBean
                }
                val messages = checkResp.illegalParam
                // A null or empty illegalParam list means every field passed; only then does
                // loadingState become true and the create confirmation dialog open.
                if (messages?.isNotEmpty() == true) {
                    submittable.set(false)
                    // Codes map to fields as 0 nickname, 2 prompt, 3 speakingStyle and 4 profile;
                    // any other code only clears submittable. For example, [0, 3] sets
                    // nicknameError and speakingStyleError.
                    if (messages.contains(0)) {
                        nicknameError.set(true)
                    }
                    if (messages.contains(2)) {
                        promptError.set(true)
                    }
                    if (messages.contains(3)) {
                        speakingStyleError.set(true)
                    }
                    if (messages.contains(4)) {
                        profileError.set(true)
                    }
                } else {
                   loadingState.value = true
                   onCreateClick()
                }
            } else {
                // Throwing here sends a server-side rejection through the catch below, the same
                // path as a parse or cast failure.
                throw AppException(
                    response.getResponseCode(),
                    response.getResponseMsg(),
                    response.getResponseMsg()
                )
            }
        }
    } catch (e: Throwable) {
        e.message?.let {
            it.logError()
        }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
