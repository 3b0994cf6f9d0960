/*
 * Fetches the DIY AI info for one mid from /v2/ai/diyInfo and hands the response to
 * applyAiInfoResponse. Request failures and failures while applying the response both go through
 * ExceptionMapper and ErrorHandler. A matching error code also deletes the mid's conversation and
 * sets saveEvent.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal suspend fun EditDiyInfoViewModel.requestDiyInfo(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    mid: String
) {
    // The catch returns from requestDiyInfo itself, so after a request failure only the dismiss,
    // logging and error handling run.
    val response: BaseResponse<AiInfoBean> = try {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }

        NetworkApiService.postJsonBody(
            "/v2/ai/diyInfo", hashMapOf("mid" to mid)
        )
    } catch (e: Throwable) {
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.logMessage(model::class.java.simpleName, true)
        e.printStackTrace()

        val appException = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(appException)

        // Only the code from ErrorHandler.getSecondCode() triggers deleting the conversation for
        // mid and setting saveEvent to true.
        if (appException.errorCode == ErrorHandler.getSecondCode()) {
            TimDelegate.deleteConversation(mid)
            saveEvent.value = true
        }
        return
    }

    model.loadingChange.dismissDialog.postValue(false)

    // Failures while handling the response are reported separately from request failures
    try {
        // coroutineScope waits for coroutines started inside it and rethrows their failures, so
        // the catch below also covers them.
        coroutineScope {
            applyAiInfoResponse(response, this@requestDiyInfo, mid)
        }
    } catch (e: Throwable) {
        e.message?.logError()
        e.printStackTrace()

        val appException = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(appException)

        if (appException.errorCode == ErrorHandler.getSecondCode()) {
            TimDelegate.deleteConversation(mid)
            saveEvent.value = true
        }
    }
}
