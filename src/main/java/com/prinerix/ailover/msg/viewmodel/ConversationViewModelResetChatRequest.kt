/*
 * Sends the reset-chat request for the current conversation and reports the result through the
 * loading dialog, the log, a toast and ErrorHandler. The outer runCatching covers building the
 * body and making the network call, and its failure branch hides the dialog, logs the error and
 * maps it to an AppException. On success the dialog is hidden first. A second runCatching then
 * turns a non-success response into an AppException so it goes through the same error path.
 * isToast is passed on as isShowMsg to every mapped exception.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 重置对话的网络请求
 */
internal suspend fun requestResetChat(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String, isToast: Boolean, viewModel: ConversationViewModel
) {
    runCatching {
        if (isShowDialog) {
            // postValue lets the dialog be requested off the main thread; both outcome branches
            // dismiss it even when it was never shown.
            model.loadingChange.showDialog.postValue(loadingMessage)
        }

        HashMap<String, Any?>().apply {
            // A null conversationId puts null under mid rather than leaving the key out.
            this["mid"] = viewModel.conversationId?.toLong()
            // cardId is only sent in plot mode; otherwise the key is absent from the body.
            if (viewModel.isPlotMode.get()) {
                this["cardId"] = viewModel.cardId
            }
        }.let {
            NetworkApiService.request<Any>("/v1/im/resetChat", it)
        }

    }.onFailure {
        model.loadingChange.dismissDialog.postValue(false)
        it.message?.let { message ->
            LogUtil.error(msg = message, tag = model.javaClass.simpleName, isWriteFile = true)
        }
        it.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(it, isShowMsg = isToast))
    }.onSuccess {
        model.loadingChange.dismissDialog.postValue(false)
        runCatching {
            coroutineScope {
                if (it.isSuccess()) {
                    it.responseData?.let {

                        if (it is com.google.gson.internal.LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(
                                JsonUtils.toJson(it),
                                Any::class.java
                            )
                        }
                    }
                    // The success toast appears only when the response reports success.
                    ResourceUtils.showToast(viewModel.getString(R.string.reset_bk_successful_retry))
                } else {
                    // Rethrowing with the response code and message makes a server-side rejection
                    // reach ErrorHandler just like a transport failure.
                    throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
                }
            }
        }.onFailure {
            it.message?.let { message -> LogUtil.error(msg = message) }
            it.printStackTrace()
            ErrorHandler.handleException(ExceptionMapper.toAppException(it, isShowMsg = isToast))
        }
    }
}
