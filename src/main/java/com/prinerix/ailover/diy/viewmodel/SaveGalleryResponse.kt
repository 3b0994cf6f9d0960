/*
 * Handles the reply to a gallery save. On success it requests the AI info again when mid is set,
 * raises stateEvent, sets the app tab event to 1 and stores mid on the app view model. On failure
 * it throws AppException with the server code and message.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.appViewModel

internal suspend fun EditDiyInfoViewModel.saveGalleryResponse(it: BaseResponse<*>) {
    if (it.isSuccess) {
        val responseData = (it.responseData)
        if (responseData is LinkedTreeMap<*, *>) {
            val toJson = JsonUtils.toJson(responseData)
            val p = GsonUtils.fromJson(toJson, Any::class.java)
            mid?.let { mid ->
                requestAiInfo(mid)
            }
        } else {
            mid?.let { mid ->
                requestAiInfo(mid)
            }
        }
        stateEvent.value = true
        appViewModel.tabEvent.value = 1
        appViewModel.currentMid = mid

    } else {
        // The failure is thrown rather than reported here, so the caller's error handling decides
        // how it is shown.
        throw AppException(
            it.responseCode, it.responseMsg,
            it.responseMsg
        )
    }
}
