/*
 * Does the same checks as HandleResponse, but without suspending. A failed response throws an
 * AppException. Otherwise map data is re-parsed through JSON and the result is passed to the
 * success callback.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap

class HandleResponse7(
    private val response: BaseResponse<*>,
    private val success: (Any?) -> Unit,
) {
    /**
     * Being non-suspending, this can be called from plain code. Failure and re-parsing behave
     * exactly as in HandleResponse.
     */
    fun invokeSuspendSync() {
        if (!response.isSuccess) {
            throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
        }
        var responseData = response.responseData
        // Data left as a generic map is serialized and parsed again
        if (responseData is LinkedTreeMap<*, *>) {
            val json = JsonUtils.toJson(responseData)
            responseData = GsonUtils.fromJson(json, Any::class.java)
        }
        success(responseData)
    }
}
