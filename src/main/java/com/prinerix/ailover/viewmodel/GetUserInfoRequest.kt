/*
 * Fetches the current user's info from "/v1/user/getMyInfo" inside a coroutine, optionally posting
 * a loading dialog first. The response goes to getUserInfoResponse, and the dialog is dismissed on
 * both the success and failure paths. Failures of the request and failures while handling its
 * response are caught separately. Both kinds are mapped with isToast and passed to ErrorHandler.
 */
package com.prinerix.ailover.viewmodel

import com.zenlenix.lib.util.ResourceUtils
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

suspend fun getUserInfoRequest(isShowDialog: Boolean, model: BaseViewModel, loadingMessage: String, isToast: Boolean) {
    runCatching {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        // Any exception here, including one from posting the dialog, skips onSuccess and goes to
        // the outer onFailure.
        NetworkApiService.request<Any>("/v1/user/getMyInfo")
    }
        .onSuccess { serverResponse ->
            model.loadingChange.dismissDialog.postValue(false)
            // Failures while handling the response are reported separately from request failures
            runCatching {
                // An AppException that getUserInfoResponse throws for a non-success code is caught
                // by this inner runCatching.
                coroutineScope {
                    getUserInfoResponse(serverResponse)
                }
            }.onFailure { e ->
                e.message?.let {
                    // Handling failures are toasted with their message, while request failures are
                    // only logged.
                    ResourceUtils.showToast(it)
                }
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
            }
        }
        .onFailure { exception ->
            model.loadingChange.dismissDialog.postValue(false)
            exception.message?.let {
                // The log is tagged with the view model's simple class name.
                LogUtil.error(
                    it,
                    model.javaClass.simpleName,
                    true
                )
            }
            exception.printStackTrace()
            ErrorHandler.handleException(ExceptionMapper.toAppException(exception, isToast))
        }
}
