/*
 * Sends a like or unlike for an AI item as a JSON POST and passes the reply, with info and block,
 * to aiLikeResponse. An optional loading dialog is shown before the call and dismissed on both the
 * failure and success paths. Request errors and response-handling errors are each logged, mapped
 * with isToast and given to ErrorHandler instead of being rethrown.
 */
package com.prinerix.ailover.info

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import java.util.HashMap

suspend fun aiLikeRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    data: AiInfoData,
    info: AiInfoData,
    block: (result: Any) -> Unit
) {
    val result: BaseResponse<Any>
    try {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        result = NetworkApiService.postJsonBody("/v2/ai/like",
            HashMap<String, Any>().apply {
                this["mid"] = data.mid
                // type is 2 when data.isLike is already true and 1 otherwise; for example, an item
                // with isLike = false is sent type 1.
                this["type"] = if (data.isLike) 2 else 1
            })
    } catch (throwable: Throwable) {
        model.loadingChange.dismissDialog.postValue(false)

        throwable.message?.let {
            LogUtil.error(
                it,
                (model::class.java).simpleName,
                true
            )
        }
        throwable.printStackTrace()
        val exception = ExceptionMapper.toAppException(throwable, isToast)
        ErrorHandler.handleException(exception)

        // Returning here skips aiLikeResponse, so block never runs after a failed request.
        return
    }
    model.loadingChange.dismissDialog.postValue(false)

    try {
        return aiLikeResponse(result, info, block)
    } catch (throwable: Throwable) {
        // Response-handling errors are logged without the view model's class name, unlike request
        // errors.
        throwable.message?.let {
            LogUtil.error(it)
        }
        throwable.printStackTrace()
        val exception = ExceptionMapper.toAppException(throwable, isToast)
        ErrorHandler.handleException(exception)
    }
}
