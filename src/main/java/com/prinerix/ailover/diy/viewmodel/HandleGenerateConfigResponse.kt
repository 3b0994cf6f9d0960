/*
 * Applies a generate-config response to the view model. A successful payload is turned into a
 * GenerateConfig, stored as config, and used to fill the prompt suggestion, style list, cost tips
 * and negative prompt before loadByCache runs. A failed response is thrown as an AppException with
 * the response code and message.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.GenerateConfig

internal suspend fun DiyAiGeneratePicViewModel.handleGenerateConfigResponse(
    response: BaseResponse<*>,
    viewModel: DiyAiGeneratePicViewModel
) {
    if (response.isSuccess()) {
        // Gson parses untyped JSON objects into LinkedTreeMap, so that case is serialized back to
        // JSON and parsed again as GenerateConfig; any other payload is cast directly.
        val data: GenerateConfig = if (response.getResponseData() is LinkedTreeMap<*, *>) {
            GsonUtils.fromJson(
                JsonUtils.toJson(response.getResponseData()),
                GenerateConfig::class.java
            )
        } else {
            response.getResponseData() as GenerateConfig
        }
        viewModel.config = data
        // The suggestion is reset to the first prompt only while the user's prompt is null or
        // empty, so text the user already entered is kept.
        if (viewModel.prompt.get().isNullOrEmpty()) {
            viewModel.promptIndex = 0
            viewModel.promptSuggestion.value =
                data.prompt[viewModel.promptIndex]
        }
        viewModel.styleList.value = data.model
        viewModel.desc.set(data.costTips)
        viewModel.negativePromptLive
            .setValue(data.negativePrompt)
        viewModel.loadByCache()
    } else {
        throw AppException(
            response.getResponseCode(),
            response.getResponseMsg(),
            response.getResponseMsg()
        )
    }
}
