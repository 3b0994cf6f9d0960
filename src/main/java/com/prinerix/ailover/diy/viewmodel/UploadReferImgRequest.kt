/*
 * Uploads a chosen local image as the reference picture for AI generation, then passes the server
 * response to a caller-supplied callback. The work runs in the passed view model's scope: it
 * optionally shows a loading dialog, uploads the file, and dismisses the dialog. Upload failures
 * and callback failures take the same path: map the error to an app exception, report it, clear
 * referImage on the first error code, and set dismissal on the receiver's loadingChange.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.model.OpenLocalMedia
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler

import java.io.File
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 上传生图参考图
 */
fun DiyAiGeneratePicViewModel.uploadReferImgRequest(
    isShowDialog: Boolean = true,
    viewModel: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean = false,
    openLocalMedia: OpenLocalMedia,
    onSuccess: suspend CoroutineScope.(BaseResponse<*>) -> Unit
) {
    // viewModelScope is cancelled when the passed view model is cleared, so the upload stops with
    // it.
    viewModel.viewModelScope.launch {
        runCatching {
            if (isShowDialog)
                viewModel.loadingChange.showDialog.postValue(loadingMessage)
            // The compressed file is preferred, and realPath is used only when compressPath is
            // null.
            NetworkApiService.uploadFile<Any>(
                "/v1/ai/diyUpload", File(if(openLocalMedia.localMedia.compressPath != null) openLocalMedia.localMedia.compressPath else openLocalMedia.localMedia.realPath),
                openLocalMedia.localMedia.mimeType,
                HashMap<String, Any>().apply { put("type", 3) },
                "data",
            )
        }.onSuccess { response ->
            viewModel.loadingChange.dismissDialog.postValue(false)
            // This separate runCatching catches exceptions thrown by onSuccess, which would
            // otherwise escape the launched coroutine.
            runCatching {
                // coroutineScope gives the callback its CoroutineScope receiver and waits for any
                // children it launches, so their failures are caught here too.
                coroutineScope { onSuccess(response) }
            }.onFailure { error ->
                error.message?.logError()
                error.printStackTrace()
                val appException = ExceptionMapper.toAppException(error, isToast)
                ErrorHandler.handleException(appException)
                // this error code clears the current data
                if (appException.errorCode == ErrorHandler.getFirstCode()) {
                    referImage.value = null
                }
                // setValue needs the main thread, and viewModelScope runs on
                // Dispatchers.Main.immediate.
                loadingChange.dismissDialog.value = true
            }
        }.onFailure { error ->
            viewModel.loadingChange.dismissDialog.postValue(false)
            // The view model's class name is passed with the message.
            error.message?.logMessage(viewModel.javaClass.simpleName, true)
            error.printStackTrace()
            val appException = ExceptionMapper.toAppException(error, isToast)
            ErrorHandler.handleException(appException)
            // this error code clears the current data
            if (appException.errorCode == ErrorHandler.getFirstCode()) {
                referImage.value = null
            }
            loadingChange.dismissDialog.value = true
        }
    }
}
