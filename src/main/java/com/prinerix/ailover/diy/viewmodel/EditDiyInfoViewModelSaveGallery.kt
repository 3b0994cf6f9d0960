/*
 * Posts the gallery edit (mid, coverId, gallery item ids) as JSON and passes the reply to
 * saveGalleryResponse, with an optional loading dialog around the call. Request failures and
 * response-handling failures are caught separately. Each is logged, mapped with isToast and sent
 * to ErrorHandler, and a request failure returns early.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.collection.ArrayMap
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal suspend fun EditDiyInfoViewModel.saveGalleryRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    coverId: Int?,
    galleryNativeList: MutableList<GalleryItem>?
) {
    val result = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        // Items with a null id are skipped, and a null galleryNativeList yields an empty
        // galleryIds. For example, three items with one null id send two ids.
        val postMap = ArrayMap<String, Any?>().apply {
            put("mid", mid?.toInt())
            put("coverId", coverId)
            val list = java.util.ArrayList<Int>()
            galleryNativeList?.forEach {
                it.id?.let { id ->
                    list.add(id.toInt())
                }
            }
            put("galleryIds", list)
        }

        NetworkApiService.postJsonBody<Any>(
            url = "/v2/ai/diyModify",
            params = postMap,
        )
    } catch (e: Throwable) {
        // The dialog is dismissed here because the return below skips the dismiss that follows the
        // block.
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let { LogUtil.debug(it, model.javaClass.simpleName, true) }
        e.printStackTrace()
        val exception = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(exception)
        return
    }
    model.loadingChange.dismissDialog.postValue(false)
    // Errors thrown while handling the response are reported separately
    try {
        // coroutineScope returns only after any coroutines started inside it finish, so their
        // failures also reach the catch below.
        coroutineScope {
            saveGalleryResponse(result)
        }
    } catch (e: Throwable) {
        e.message?.let { LogUtil.debug(it) }
        e.printStackTrace()
        val exception = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(exception)
    }
}
