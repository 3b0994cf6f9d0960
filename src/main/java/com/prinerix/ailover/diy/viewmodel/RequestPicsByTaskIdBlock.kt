/*
 * Queries generated images for the view model's task id, optionally behind a loading dialog, then
 * passes the response to handleGenerateResponse. Failures in the request or in handling are
 * logged, mapped to an AppException with the isToast flag and passed to ErrorHandler.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.requestPicsByTaskIdBlock(isShowDialog: Boolean, model: BaseViewModel, loadingMessage:
String, isToast: Boolean, viewModel:
DiyAiGeneratePicViewModel) {
    // Request phase: failures here close the dialog and are logged with the view model's tag
    val response = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val params = HashMap<String, Any?>()
        // A null task id is still sent, as a null value.
        params["taskId"]=viewModel.taskId.value
        NetworkApiService.postJsonBody<Any>("/v1/ai/queryGenerateImage", params)
    } catch (throwable: Throwable) {
        model.loadingChange.dismissDialog.postValue(false)
        throwable.message?.let { LogUtil.error(it, model.javaClass.simpleName, true) }
        throwable.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(throwable, isToast))
        // Returning here keeps handling from running on a failed request.
        return
    }
    model.loadingChange.dismissDialog.postValue(false)
    // Handling phase: the dialog is already closed
    try {
        // coroutineScope waits for coroutines started inside it and rethrows their failures so the
        // catch below handles them.
        coroutineScope {
           handleGenerateResponse(response,viewModel)
        }
    } catch (throwable: Throwable) {
        throwable.message?.let { LogUtil.error(it) }
        throwable.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(throwable, isToast))
    }
}
