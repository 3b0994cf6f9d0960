/*
 * Checks a feedback reply: a success passes, and any other reply is thrown as an AppException.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap

fun handleFeedbackResponse(response: BaseResponse<Any>) {
    if (response.isSuccess()) {
        val responseData = response.responseData
        if (responseData is LinkedTreeMap<*, *>) {
            val jsonT = JsonUtils.toJson(responseData)
            GsonUtils.fromJson(jsonT, Any::class.java)
        }
    } else {
        // The server's message fills both message arguments, and requestFeedback's inner catch
        // receives the throw.
        throw AppException(
            response.responseCode,
            response.responseMsg,
            response.responseMsg
        )
    }
}
