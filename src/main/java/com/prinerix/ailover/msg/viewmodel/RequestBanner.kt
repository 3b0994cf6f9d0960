/*
 * Requests banners for position 1, with an optional loading dialog, and passes the response to
 * handleBannerResponse. Request and handling failures are logged, mapped to AppException and sent
 * to ErrorHandler instead of propagating.
 */
package com.prinerix.ailover.msg.viewmodel

import androidx.collection.arrayMapOf
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal suspend fun ConversationListViewModel.requestBanner(model: BaseViewModel, isShowDialog: Boolean, loadingMessage: String, isToast: Boolean) {
    val response = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val map = arrayMapOf<String, Any>(
            "position" to "1"
        )
        NetworkApiService.request<Any>("/v2/app/banner", map)
    } catch (e: Throwable) {
        // The dialog is dismissed on both the failure and the success path before any further
        // handling.
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let { LogUtil.debug(it, model.javaClass.simpleName, true) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        return
    }
    model.loadingChange.dismissDialog.postValue(false)
    try {
        // This catches the AppException that handleBannerResponse throws for an unsuccessful
        // response.
        coroutineScope {
            handleBannerResponse(response)
        }
    } catch (e: Throwable) {
        e.message?.let { LogUtil.debug(it) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
