/*
 * Reports the device identity to the server. tempOAID is sent under both the udid and deviceId
 * keys, and a loading dialog is shown when requested. A failed request and an unsuccessful
 * response both end in ErrorHandler, with isToast passed through ExceptionMapper.
 */
package com.prinerix.ailover.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

suspend fun reportDeviceInfoRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    tempOAID: String,
) {
    // The try is an expression, so its value is the response; the catch returns from the whole
    // function, so the code below only runs once a response exists.
    val response = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val params = HashMap<String, String?>()
        params["udid"] = tempOAID
        params["deviceId"] = tempOAID
        NetworkApiService.request<Any>("/v1/report/deviceInfo", params)
    } catch (e: Throwable) {
        // The dialog is also dismissed here, because the early return skips the dismissal after
        // the try.
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let { LogUtil.error(it, model.javaClass.simpleName, true) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        return
    }
    model.loadingChange.dismissDialog.postValue(false)
    try {
        coroutineScope<Unit> {
            if (response.isSuccess) {
                val data = response.responseData
                // The parsed payload is not used further
                if (data is LinkedTreeMap<*, *>) {
                    GsonUtils.fromJson(JsonUtils.toJson(data), Any::class.java)
                }
            } else {
                // An unsuccessful response becomes an exception so it reaches the same catch as
                // any thrown error; responseMsg fills both text arguments.
                throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
            }
        }
    } catch (e: Throwable) {
        e.message?.let { LogUtil.error(it) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
