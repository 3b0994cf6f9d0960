/*
 * Applies a fetched AI-info response to the edit screen's state. On success the payload becomes an
 * AiInfoBean, whose fields set the voice, public, category and cover values on
 * EditDiyInfoViewModel and rebuild its four tag rows and its gallery list. Any other response is
 * raised as an AppException for the caller to handle.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.zenlenix.lib.util.ResourceUtils
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.diy.beans.DiyInfoItem

suspend fun applyAiInfoResponse(
    response: BaseResponse<*>,
    viewModel: EditDiyInfoViewModel,
    mid: String,
) {
    if (response.isSuccess()) {
        val result = response.responseData
        // A payload parsed without a concrete type arrives as a Gson LinkedTreeMap, so it is
        // written back to JSON and read again as AiInfoBean; anything else must already be an
        // AiInfoBean or the cast throws ClassCastException.
        val aiInfoBean = if (result is LinkedTreeMap<*, *>) {
            GsonUtils.fromJson(JsonUtils.toJson(result),
                AiInfoBean::class.java
            )
        } else {
            result as AiInfoBean
        }
        viewModel.selectedVoice = aiInfoBean.sex
        // voiceId and category are strings parsed with toInt, so a non-numeric value throws
        // NumberFormatException, while a null one leaves the previous status untouched.
        aiInfoBean.voiceId?.let {
            viewModel.voiceStatus.value = it.toInt()
        }
        // Only type 2 counts as public; every other value, null included, sets false.
        viewModel.publicStatus.value = aiInfoBean.type == 2
        aiInfoBean.category?.let {
            viewModel.categoryStatus.value = it.toInt()
        }
        // Clearing first keeps repeated loads from duplicating rows; rows are then added in the
        // fixed order name, background, speaking style, introduction.
        viewModel.tags.clear()
        viewModel.tags.add(
            DiyInfoItem(
                ResourceUtils.getString(com.torletor.chatbot.R.string.name),
                aiInfoBean.nickname!!, aiInfoBean.nicknameAudit, viewModel.nicknameClickHandler(
                    aiInfoBean,
                    mid
                )
            )
        )
        viewModel.tags.add(
            DiyInfoItem(
                viewModel.getString(com.torletor.chatbot.R.string.characters_background),
                aiInfoBean.prompt ?: "", aiInfoBean.promptAudit, viewModel.promptClickHandler(
                    aiInfoBean
                )
            )
        )
        viewModel.tags.add(
            DiyInfoItem(
                viewModel.getString(com.torletor.chatbot.R.string.speak_style),
                aiInfoBean.speakingStyle ?: "", false, viewModel.speakingStyleClickHandler(
                    aiInfoBean
                )
            )
        )
        viewModel.tags.add(
            DiyInfoItem(
                viewModel.getString(com.torletor.chatbot.R.string.self_introduction),
                aiInfoBean.profile ?: "", aiInfoBean.profileAudit, ProfileEditAction(
                    viewModel,
                    aiInfoBean
                )
            )
        )
        viewModel.aiInfo.set(aiInfoBean)
        // The gallery is replaced rather than merged; a null gallery leaves it empty.
        viewModel.galleryItems.clear()
        aiInfoBean.gallery?.let {
            viewModel.galleryItems.addAll(it)
        }
        viewModel.coverStatus.value = -1
    } else {
        // The response message fills both text arguments of the exception.
        throw AppException(
            response.responseCode,
            response.responseMsg,
            response.responseMsg
        )
    }
}
