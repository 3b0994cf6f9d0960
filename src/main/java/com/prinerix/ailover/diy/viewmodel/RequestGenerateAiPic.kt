/*
 * Runs one image-generation request: it optionally shows a loading dialog, posts the parameters
 * built by the target view model as JSON, then hands the response to handleGenerateResponse. The
 * network call and the response handling share one error path: log, map to AppException, pass to
 * ErrorHandler, open the type-4 buy panel page on code 1710, and dismiss the target's dialog.
 * Because handleGenerateResponse throws on a non-success response, server-side failures also reach
 * the second catch.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.web.WebViewActivity
import kotlinx.coroutines.coroutineScope

internal suspend fun requestGenerateAiPic(owner: BaseViewModel, isShowDialog: Boolean, showLoadingMsg: String, isToast: Boolean,viewModelTarget: DiyAiGeneratePicViewModel) {
    val response: BaseResponse<*>
    try {
        if (isShowDialog) {
            owner.loadingChange.showDialog.postValue(showLoadingMsg)
        }
        val params =viewModelTarget.buildGenerateParams()
        response = NetworkApiService.postJsonBody<Any>(
            "/v1/ai/generateImage",
            params
        )
    } catch (e: Throwable) {
        // Dismisses the owner's dialog before error reporting; the return below skips response
        // handling, since response was never assigned.
        owner.loadingChange.dismissDialog.postValue(false)
        e.message?.let { LogUtil.debug(it, owner.javaClass.simpleName, true) }
        e.printStackTrace()
        var exception = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(exception)
        // code 1710 opens the H5 page of type 4
        if (exception.errorCode == 1710) {
            val weakActivity = AiApp.currentActivity
            WebViewActivity.start(
                weakActivity!!,
                ApiPaths.getBuyPanelUrl(
                    4
                ),
            )
        }
        viewModelTarget.loadingChange.dismissDialog.setValue(true)
        return
    }
    owner.loadingChange.dismissDialog.postValue(false)
    try {
        // Exceptions from handleGenerateResponse, including its AppException for failed responses,
        // surface here and are caught by this try.
        coroutineScope {
            handleGenerateResponse(response,viewModelTarget)
        }
    } catch (e: Throwable) {
        e.message?.let { LogUtil.debug(it) }
        e.printStackTrace()
        var exception = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(exception)
        // code 1710 opens the H5 page of type 4
        if (exception.errorCode == 1710) {
            val weakActivity = AiApp.currentActivity
            WebViewActivity.start(
                weakActivity!!,
                ApiPaths.getBuyPanelUrl(
                    4
                ),
            )
        }
        viewModelTarget.loadingChange.dismissDialog.setValue(true)
    }
}
