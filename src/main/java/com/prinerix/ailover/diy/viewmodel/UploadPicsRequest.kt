/*
 * Posts the uploaded image ids to the generate-images endpoint, optionally behind a loading
 * dialog. It then passes the reply and the result ids, as integers, to the view model's response
 * handler. Request failures and handler failures are each logged, mapped to an app exception and
 * reported through the error handler.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.collection.arrayMapOf
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.util.ArrayList

private suspend fun CoroutineScope.uploadPicsRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    ids: ArrayList<String>,
    viewModel: DiyAiLoverViewModel,
    resultIds: ArrayList<String>
) {
    var response: BaseResponse<*>? = null
    try {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        val paramsBuilder = arrayMapOf("ids" to ids)

        response = NetworkApiService.postJsonBody<Any>("/v1/ai/uploadGenerateImages", paramsBuilder)
    } catch (e: Throwable) {
        // The dialog is dismissed before returning, so it does not stay open after a failed
        // request.
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.apply {
            LogUtil.debug(this, model::class.java.simpleName, true)
        }
        e.printStackTrace()
        val ex = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(ex)
        return
    }

    // This is reached only when the post did not throw, so response has been assigned for the
    // non-null assertion below.
    model.loadingChange.dismissDialog
        .postValue(false)
    try {
        // coroutineScope waits for any child coroutines the handler starts, so their failures also
        // reach the catch below.
        coroutineScope {
            // Each result id must parse as an Int; a value such as "abc" makes toInt throw
            // NumberFormatException, which is reported like any handler error.
            viewModel.handleUploadPicsResponse(response!!, ArrayList(resultIds.map { it.toInt() }))
        }
    } catch (e: Throwable) {
        e.message?.apply {
            LogUtil.debug(this)
        }

        e.printStackTrace()
        val ex = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(ex)
    }
}
