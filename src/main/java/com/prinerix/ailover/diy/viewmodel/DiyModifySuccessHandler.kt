/*
 * When the response reports success, selectedVoice on appViewModel is set to 1 and block is run.
 * If the data is a LinkedTreeMap, it is first round-tripped through JSON. Otherwise an
 * AppException is thrown to the caller.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.appViewModel

internal class DiyModifySuccessHandler(
    private val response: BaseResponse<*>,
    private val block: () -> Unit
) {
    suspend operator fun invoke() {
        if (response.isSuccess()) {
            val responseData = response.responseData
            if (responseData is LinkedTreeMap<*, *>) {
                val jsonResponse = JsonUtils.toJson(responseData)
                GsonUtils.fromJson(jsonResponse, Any::class.java)
            }
            appViewModel.selectedVoice.value = 1
            block.invoke()
        } else {
            // The response message is passed as both message arguments, and the caller catches
            // this exception.
            throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
        }
    }
}
