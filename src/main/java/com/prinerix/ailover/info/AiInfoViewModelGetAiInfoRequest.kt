/*
 * Fetches the homepage data in two guarded stages: an outer runCatching covers sending the
 * request, and an inner one covers checking and parsing the reply. Each stage has its own failure
 * handler, and both report through ErrorHandler. The loading dialog belongs to the model passed
 * in, not to the AiInfoViewModel receiver.
 */
package com.prinerix.ailover.info

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * Loads the homepage data for the current mid and hands it to getAiInfo; every failure is
 * logged and sent to ErrorHandler, never rethrown.
 */
internal suspend fun AiInfoViewModel.getAiInfoRequest(
    model: BaseViewModel,
    isShowDialog: Boolean,
    loadingMessage: String,
    isToast: Boolean
) {
    runCatching {
        // The dialog is shown only when isShowDialog is true, but both paths below dismiss it, so
        // a dismiss can be posted without an earlier show.
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        // The mid sent here is the receiver's own property and is the only request parameter.
        NetworkApiService.request<Any>(
            "/v2/ai/homepage",
            hashMapOf(Pair("mid", mid))
        )
    }.onSuccess { response ->
        model.loadingChange.dismissDialog.postValue(false)
        runCatching {
            coroutineScope {
                // A reply that arrived but reports failure becomes an AppException with its code
                // and its message, which goes to the same handler as a parsing error.
                if (!response.isSuccess()) {
                    throw AppException(
                        response.getResponseCode(),
                        response.getResponseMsg(),
                        response.getResponseMsg()
                    )
                }
                // getAiInfo parses the payload into AiInfoData and fills aiInfo and cards.
                getAiInfo(response)
            }
        }.onFailure {
            // Unlike request errors below, errors here are logged without the model's class name.
            it.message?.logError()
            it.printStackTrace()
            ErrorHandler.handleException(ExceptionMapper.toAppException(it, isToast))
        }
    }.onFailure {
        // The dismiss is also needed here, because the request may throw after showDialog was
        // posted.
        model.loadingChange.dismissDialog.postValue(false)
        it.message?.run {
            logError(model.javaClass.simpleName, true)
        }
        it.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(it, isToast))
    }
}
