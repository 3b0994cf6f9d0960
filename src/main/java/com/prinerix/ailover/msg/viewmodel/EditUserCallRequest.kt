/*
 * Sends a new nickname for the current conversation to "/v1/ai/callUser" and passes the server's
 * reply, with the AI item and dialog, to handleEditUserResponse. A loading dialog is shown first
 * only when showDialog is true, and a dismiss is always posted. Failures in the request and
 * failures in handling the reply are caught separately. Each catch logs the throwable, maps it
 * through ExceptionMapper using showErrorToast, and passes the result to ErrorHandler.
 */
package com.prinerix.ailover.msg.viewmodel

import android.app.Dialog
import androidx.collection.arrayMapOf
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

suspend fun ConversationViewModel.requestEditUserCall(
    showDialog: Boolean,
    viewModel: BaseViewModel,
    dialogMessage: String,
    showErrorToast: Boolean,
    newNickName: String,
    aiItem: SimpleAiInfoBean,
    aiName: String,
    dialog: Dialog
) {
    try {
        if (showDialog) {
            viewModel.loadingChange.showDialog.postValue(dialogMessage)
        }
        // "mid" stays null when there is no conversation id
        val request = arrayMapOf<String, Any?>(
            "mid" to conversationId?.toLong(),
            "nickname" to newNickName
        )

        // If this call throws, the dismiss below is skipped, so the outer catch dismisses the
        // dialog itself.
        val response = NetworkApiService.postJsonBody<Any>(
            "/v1/ai/callUser",
            request
        )
        // Dismissed before the reply is handled, so the dialog closes even when handling fails.
        viewModel.loadingChange.dismissDialog.postValue(false)
        try {
            // A failure while handling the reply is caught by the inner catch, so it is not logged
            // again with the outer catch's tag.
            coroutineScope {
                handleEditUserResponse(response,aiItem,newNickName,dialog)
            }
        } catch (requestThrowable: Throwable) {
            requestThrowable.message?.let { LogUtil.error(it) }
            requestThrowable.printStackTrace()
            val appException = ExceptionMapper.toAppException(requestThrowable, showErrorToast)
           ErrorHandler.handleException(appException)
        }
    } catch (throwable: Throwable) {
        viewModel.loadingChange.dismissDialog.postValue(false)
        throwable.message?.let {
            // The outer catch tags the log with the passed view model's class name and an extra
            // flag, unlike the inner catch's one-argument call.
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
