/*
 * Sends a push registration id to the JPushId report endpoint under the key jgId. It uses the same
 * dialog and two-stage error flow as the device-info report, then passes the response to
 * handleJPushResponse.
 */
package com.prinerix.ailover.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

suspend fun reportJPushIdRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    registrationId: String,
) {
    val response = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val params = HashMap<String, String?>()
        params["jgId"] = registrationId
        NetworkApiService.request<Any>("/v1/report/JPushId", params)
    } catch (e: Throwable) {
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let { LogUtil.error(it, model.javaClass.simpleName, true) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        return
    }
    model.loadingChange.dismissDialog.postValue(false)
    try {
        // When the response is unsuccessful, handleJPushResponse throws AppException, which the
        // catch below routes to ErrorHandler.
        coroutineScope { handleJPushResponse(response) }
    } catch (e: Throwable) {
        e.message?.let { LogUtil.error(it) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
