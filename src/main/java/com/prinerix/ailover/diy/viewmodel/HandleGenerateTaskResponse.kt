/*
 * Handles the response to a generation request. On success the payload becomes a GenerateTaskBean,
 * its taskId is published, the cache is saved and the loading dialog is dismissed. On failure an
 * AppException with the response code and message is thrown.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.GenerateTaskBean

internal suspend fun DiyAiGeneratePicViewModel.handleGenerateTaskResponse(response: BaseResponse<*>,viewModel: DiyAiGeneratePicViewModel) {
    if (response.isSuccess()) {
        val bean: GenerateTaskBean =
            if (response.getResponseData() is LinkedTreeMap<*, *>) {
                // A LinkedTreeMap payload is converted back to JSON and parsed as
                // GenerateTaskBean; any other payload is cast.
                GsonUtils.fromJson(JsonUtils.toJson(response.getResponseData()), GenerateTaskBean::class.java)
            } else {
                response.getResponseData() as  GenerateTaskBean
            }
        viewModel.taskId.value =  bean.taskId
        // saveCache runs after the new taskId has been set.
        viewModel.saveCache()
        viewModel.loadingChange.dismissDialog.value = true
    } else {
        throw AppException(
            response.getResponseCode(),
            response.getResponseMsg(),
            response.getResponseMsg()
        )
    }
}
