/*
 * Sends a like or unlike for one gallery image as a JSON body. When the server accepts it, the
 * code flips that Gallery's isLike flag in place and then runs block. Request failures and
 * response failures each have their own runCatching, and both are logged and passed to
 * ErrorHandler. Any failure comes before the flip, so isLike stays unchanged and block does not
 * run.
 */
package com.prinerix.ailover.info

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.info.model.Gallery
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal suspend fun AiInfoViewModel.likeVideoRequest(
    model: BaseViewModel,
    isShowDialog: Boolean,
    loadingMessage: String,
    isToast: Boolean,
    gallery: Gallery,
    imgType: Int,
    mid: Long?,
    block: () -> Unit
) {
    runCatching {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val map = hashMapOf<String, Any>()
        map["wardrobeImgId"] = gallery.wardrobeImgId
        // The type comes from the current state: an image with isLike true sends 2, and any other
        // sends 1.
        map["type"] = if (gallery.isLike) 2 else 1
        map["imgType"] = imgType
        // This mid is the parameter, which shadows the receiver's property, and it is left out of
        // the body when null.
        mid?.let {
            map["mid"] = it
        }
        NetworkApiService.postJsonBody<Any>("/v1/ai/galleryLike", (map))
    }.onSuccess { response ->
        model.loadingChange.dismissDialog.postValue(false)
        runCatching {
            coroutineScope {
                if (!response.isSuccess()) {
                    throw AppException(
                        response.getResponseCode(),
                        response.getResponseMsg(),
                        response.getResponseMsg()
                    )
                }
                val responseData = response.getResponseData()
                // Gson map payloads are re-parsed; the result is not used here
                if (responseData is LinkedTreeMap<*, *>) {
                    // If this parse throws, the toggle and block are skipped and the error goes to
                    // the handler below.
                    GsonUtils.fromJson(JsonUtils.toJson(responseData), Any::class.java)
                }
                // The flip happens only after the server reports success, so the next call on the
                // same Gallery sends the other type. For example, with isLike false the call sends
                // type 1, then isLike becomes true, and the next call sends 2.
                gallery.isLike = !gallery.isLike
                block()
            }
        }.onFailure {
            it.message?.logError()
            it.printStackTrace()
            ErrorHandler.handleException(ExceptionMapper.toAppException(it, isToast))
        }
    }.onFailure {
        // The dialog is dismissed here too, since the request may fail after showDialog was
        // posted.
        model.loadingChange.dismissDialog.postValue(false)
        it.message?.run { logError(model.javaClass.simpleName, true) }
        it.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(it, isToast))
    }
}
