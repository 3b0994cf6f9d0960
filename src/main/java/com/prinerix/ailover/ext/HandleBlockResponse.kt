/*
 * Unwraps a BaseResponse inside a coroutine scope. A failed response becomes a thrown
 * AppException. A successful response passes its data to the callback, first converting the data
 * from a Gson map if it is one.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.coroutineScope

suspend inline fun <reified T> executeResponse(response: BaseResponse<T>, crossinline success: (data: T) -> Unit) {
    coroutineScope {
        if (!response.isSuccess()) {
            // The response message fills both message arguments of AppException.
            throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
        } else {
            var data = response.responseData
            // Gson leaves untyped data as a LinkedTreeMap; convert it to the expected type
            if (data is LinkedTreeMap<*, *>) {
                // Turns the map back into JSON text and parses it as the reified T's runtime
                // class.
                data = GsonUtils.fromJson(
                    JsonUtils.toJson(data),
                    T::class.java
                )
            }

            success.invoke(data)

        }
    }
}
