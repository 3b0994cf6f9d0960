/*
 * Sends a list of image ids to the uploadGenerateImages endpoint and passes the result to
 * GalleryModifySuccessHandler. The loading dialog, when requested, is shown before the request and
 * dismissed on both success and failure. Request errors and response-handling errors go through
 * separate catch blocks that log, map the throwable to an AppException and hand it to
 * ErrorHandler.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.collection.arrayMapOf
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

suspend fun galleryModifyRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    ids: ArrayList<String>,
    galleryNativeList: List<GalleryItem>,
    viewModel: EditDiyInfoViewModel,
    coverItem: Ref.ObjectRef<GalleryItem?>,
    responseIds: ArrayList<String>,
) {
    // The try expression yields the response body, and the catch returns, so the handler runs only
    // after a successful request.
    val resultBean = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val params = arrayMapOf<String, Any?>(
            "ids" to ids,
        )
        NetworkApiService.postJsonBody<Any>(
            "/v1/ai/uploadGenerateImages",
            params
        )
    } catch (e: Throwable) {
        model.loadingChange.dismissDialog.postValue(false)
        // Request failures are logged at error level, whereas handling failures below are logged
        // only at debug level.
        e.message?.let { LogUtil.error(it,model.javaClass.simpleName,true) }
        e.printStackTrace()
        val exception = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(exception)
        return
    }
    model.loadingChange.dismissDialog.postValue(false)
    // Failures while handling the response are reported separately from request failures
    try {
        coroutineScope {
            // coverItem.element is read at this moment, and the handler gets new list copies
            // rather than the caller's lists; the id strings are parsed to Int here, so a
            // non-numeric id throws and lands in the catch below.
            GalleryModifySuccessHandler(resultBean, galleryNativeList.toMutableList(), viewModel, coverItem.element, responseIds.map { it.toInt() }.toMutableList())()
        }
    } catch (e: Throwable) {
        e.message?.let { LogUtil.debug(it) }
        e.printStackTrace()
        val exception = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(exception)
    }
}
