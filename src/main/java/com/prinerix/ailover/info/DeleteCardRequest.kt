/*
 * Deletes a card by its id through a JSON POST and hands the reply to deleteCardRequest's response
 * step, deleteCardResponse, which checks success and runs block. It mirrors the like request: an
 * optional loading dialog wraps the call, and failures in either stage are logged, mapped and
 * passed to ErrorHandler.
 */
package com.prinerix.ailover.info

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import java.util.HashMap

suspend fun deleteCardRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    id: Int,
    viewModel: AiInfoViewModel,
    block: () -> Unit
) {
    val result: BaseResponse<Any>
    try {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        result = NetworkApiService.postJsonBody("/v1/ai/deleteCard",
            HashMap<String, Any>().apply {
                // The body carries only the card id; no other fields are sent.
                this["id"] = id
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
        // The early return means block is not called when the request itself fails.
        return
    }
    // The dialog is dismissed before the response is handled, so it closes even if that step
    // throws.
    model.loadingChange.dismissDialog.postValue(false)
    try {
        return deleteCardResponse(result, viewModel, block)
    } catch (throwable: Throwable) {
        throwable.message?.let {
            LogUtil.error(it)
        }
        throwable.printStackTrace()
        val exception = ExceptionMapper.toAppException(throwable, isToast)
        ErrorHandler.handleException(exception)
    }

}
