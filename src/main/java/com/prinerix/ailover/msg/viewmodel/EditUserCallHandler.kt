/*
 * Applies the result of saving the name the AI uses for the user. On success it shows a saved
 * toast and writes the new text into the AI info bean, if there is one. In plot mode it also
 * writes the text into the view model's own field, then dismisses the dialog.
 */
package com.prinerix.ailover.msg.viewmodel

import android.app.Dialog
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean

/**
 * 编辑AI称呼用户
 */
internal fun ConversationViewModel.handleEditUserResponse(
    response: BaseResponse<*>,
    aiInfoBean: SimpleAiInfoBean?,
    text: String,
    it: Dialog
) {
    if (response.isSuccess) {
        // Both branches make the same updates. The map branch only adds a JSON round trip whose
        // parsed result is discarded.
        when (val data = response.responseData) {
            is LinkedTreeMap<*, *> -> {
                val dataStr = JsonUtils.toJson(data)
                GsonUtils.fromJson(
                    dataStr,
                    Any::class.java
                )

                ResourceUtils.showToast(getString(R.string.save_successful))
                aiInfoBean?.aiCallUser = text
                if (isPlotMode.get()) {
                    aiCallUser = text
                }
            }

            else -> {
                ResourceUtils.showToast(getString(R.string.save_successful))
                aiInfoBean?.aiCallUser = text
                if (isPlotMode.get()) {
                    aiCallUser = text
                }
            }
        }
        it.dismiss()
    } else {
        // This is thrown before dismiss, so the dialog stays open and the caller receives the
        // exception.
        throw AppException(
            errCode = response.responseCode,
            errMsg = response.responseMsg,
            errorLog = response.responseMsg
        )
    }

}
