package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 请求随机图片接口。
 */
suspend fun randomPicRequest(
    model: BaseViewModel,
    isShowDialog: Boolean,
    loadingMessage: String,
    isToast: Boolean,
    msg: ChatMsgBean,
    viewModel: ConversationViewModel,
) {
    // Any exception from showing the dialog or from the request is caught here and handled by the
    // outer onFailure below.
    runCatching {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        NetworkApiService.postJsonBody<Any>("/v1/im/showPic", null)
    }.onSuccess { response ->
        model.loadingChange.dismissDialog.postValue(false)
        // 响应处理失败时按发送失败处理
        runCatching {
            // coroutineScope keeps failures of the response handling inside this inner
            // runCatching, so they are reported as a send failure instead of escaping.
            coroutineScope { randomPicResponse(response, viewModel) }
        }.onFailure { e ->
            e.message?.let { LogUtil.debug(it) }
            e.printStackTrace()
            val ex = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(ex)
            // The dialog is already dismissed at this point, so only logging and the failure
            // callback remain.
            viewModel.handleSendFailureDefault(msg, ex, showToast = true)
        }
    }.onFailure { e ->
        model.loadingChange.dismissDialog.postValue(false)
        // Request failures are logged under the view model's class name so they can be told apart
        // from response-handling failures.
        e.message?.let { LogUtil.debug(it, model.javaClass.simpleName, true) }
        e.printStackTrace()
        val ex = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(ex)
        viewModel.handleSendFailureDefault(msg, ex, showToast = true)
    }
}
