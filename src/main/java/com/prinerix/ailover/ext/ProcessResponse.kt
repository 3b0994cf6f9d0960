/*
 * Unwraps a BaseResponse. A non-success response throws an AppException built from its code and
 * message, and success is not called. Otherwise the payload is handed to success.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap

internal suspend fun processResponse(
    response: BaseResponse<*>,
    success: (Any?) -> Unit
) {
    // Callers must catch this throw, because it is the only way a failure reaches them.
    if (!response.isSuccess()) {
        throw AppException(
            response.responseCode,
            response.responseMsg,
            response.responseMsg
        )
    }

    val responseData = response.responseData
    val finalData = if (responseData is LinkedTreeMap<*, *>) {
        // LinkedTreeMap 需重新序列化后转换为目标类型
        GsonUtils.fromJson<Any>(JsonUtils.toJson(responseData), Any::class.java)
    } else {
       responseData
    }
    success(finalData)
}
