/*
 * Turns a BaseResponse into a single emission on the given flow collector: a successful response
 * emits its data, and a failed one throws AppException instead.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.flow.FlowCollector

class ExecuteResponseEmitter(private val response: BaseResponse<*>, private val flow: FlowCollector<Any?>) {
    suspend fun emitResponseData() {
        if (response.isSuccess()) {
            // 处理数据
            val responseData = response.responseData
            // A LinkedTreeMap is serialized to JSON and parsed back as Any before emitting; any
            // other data, null included, is emitted unchanged.
            if (responseData is LinkedTreeMap<*, *>) {
                val json= JsonUtils.toJson(responseData)
                val data= GsonUtils.fromJson(json,Any::class.java)
                flow.emit(data)
            }else{
                flow.emit(responseData)
            }

        } else {
            throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
        }
    }
}
