/*
 * Turns a delete-card reply into either a success toast followed by block, or an AppException
 * built from the response code and message.
 */
package com.prinerix.ailover.info

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R

suspend fun deleteCardResponse(
    it: BaseResponse<Any>,
    viewModel: AiInfoViewModel,
    block: () -> Unit
) {
    if (it.isSuccess) {
        // Map payloads are re-serialized and parsed; the result is not used
        when (val res = it.responseData) {
            is LinkedTreeMap<*, *> -> GsonUtils.fromJson(
                JsonUtils.toJson(res),
                Any::class.java
            )

        }
        // Shown only on success, before block runs.
        ResourceUtils.showToast(viewModel.getString(R.string.delete_successful))
        block()
    } else {
        // Thrown to deleteCardRequest, whose catch maps it and reports it through ErrorHandler.
        throw AppException(
            it.responseCode, it.responseMsg, it.responseMsg
        )
    }
}
