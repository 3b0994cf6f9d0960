package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 发送消息接口。
 */
suspend fun sendMsgRequest(
    model: BaseViewModel,
    isShowDialog: Boolean,
    loadingMessage: String,
    isToast: Boolean,
    msg: ChatMsgBean,
    viewModel: ConversationViewModel,
) {
    runCatching {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        NetworkApiService.postJsonWithBuilder<Any>("/v1/im/sendMsg", viewModel.sendMsgBuilder(msg))
    }.onSuccess { response ->
        model.loadingChange.dismissDialog.postValue(false)
        // Failures while handling the response are caught separately so that a bad response goes
        // down the same failure path as a failed request.
        runCatching {
            coroutineScope { handleSendMsgResponse(response, viewModel) }
        }.onFailure { e ->
            e.message?.let { LogUtil.debug(it) }
            e.printStackTrace()
            val ex = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(ex)
            handleSendMsgFailure(ex, msg, viewModel)
        }
    }.onFailure { e ->
        model.loadingChange.dismissDialog.postValue(false)
        // The log is tagged with the view model's class name to separate request failures from
        // failures during response handling.
        e.message?.let { LogUtil.debug(it, model.javaClass.simpleName, true) }
        e.printStackTrace()
        val ex = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(ex)
        handleSendMsgFailure(ex, msg, viewModel)
    }
}

/**
 * 内容违规（1434）时删除该消息并提示，其余错误按默认发送失败处理。
 */
private fun handleSendMsgFailure(
    ex: com.zenlenix.lib.network.AppException,
    msg: ChatMsgBean,
    viewModel: ConversationViewModel,
) {
    // Code 1434 marks rejected content: the message is deleted locally and from the chat list, and
    // a notice explains why, rather than showing it as failed.
    if (ex.errorCode == 1434) {
        TimDelegate.deleteMessage(msg)
        viewModel.forwardMsgManager().removeMessage(msg)
        viewModel.forwardSendNoticeList(arrayListOf(NoticeMsgItem(viewModel.getString(R.string.send_failed_content_illegal))))
    } else {
        viewModel.handleSendFailureDefault(msg, ex)
    }
}
