/*
 * Posts feedback on one message to "/v1/im/feedback" and checks the reply with
 * handleFeedbackResponse. A loading dialog is shown only when showDialog is true. Request failures
 * and reply failures are caught separately, and both are logged and routed through ExceptionMapper
 * and ErrorHandler.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

suspend fun ConversationViewModel.requestFeedback(
    showDialog: Boolean,
    viewModel: BaseViewModel,
    dialogMessage: String,
    showErrorToast: Boolean,
    messageId: Int,
    feedbackType: Int
) {
    try {
        if (showDialog) {
            viewModel.loadingChange.showDialog.postValue(dialogMessage)
        }
        // messageId goes out under "msgId" and feedbackType under "assess", both as Int.
        val request = HashMap<String, Any>().apply {
            put("msgId", messageId)
            put("assess", feedbackType)
        }

        val response = NetworkApiService.postJsonBody<Any>(
            "/v1/im/feedback",
            request
        )
        // Posted once the request returns, before the reply is checked.
        viewModel.loadingChange.dismissDialog.postValue(false)
        try {
            coroutineScope {
                // A reply that is not a success throws here and ends in the inner catch, not the
                // outer one.
                handleFeedbackResponse(response)
            }
        } catch (requestThrowable: Throwable) {
            requestThrowable.message?.let { LogUtil.error(it) }
            requestThrowable.printStackTrace()
            val appException = ExceptionMapper.toAppException(requestThrowable, showErrorToast)
           ErrorHandler.handleException(appException)
        }
    } catch (throwable: Throwable) {
        // Reached when the request itself fails, so the dismiss above never ran.
        viewModel.loadingChange.dismissDialog.postValue(false)
        throwable.message?.let {
            LogUtil.error(
                it,
                viewModel.javaClass.simpleName,
                true
            )
        }
        throwable.printStackTrace()
        val appException = ExceptionMapper.toAppException(throwable, showErrorToast)
        ErrorHandler.handleException(appException)
    }
}
