/*
 * Checks a report response. On success it round-trips a map payload through JSON, and on failure
 * it throws AppException built from the response code and message.
 */
package com.prinerix.ailover.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap

suspend fun handleJPushResponse(response: BaseResponse<*>) {
    if (response.isSuccess) {
        val data = response.responseData
        // The parsed payload is not used further
        if (data is LinkedTreeMap<*, *>) {
            GsonUtils.fromJson(JsonUtils.toJson(data), Any::class.java)
        }
    } else {
        throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
    }
}
