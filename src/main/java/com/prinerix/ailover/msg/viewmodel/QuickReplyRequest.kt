package com.prinerix.ailover.msg.viewmodel

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.collection.ArrayMap
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.torletor.chatbot.databinding.DialogQuickReplyBinding
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun requestQuickReply(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    viewModel: ConversationViewModel,
    dialog: Ref.ObjectRef<Dialog>,
    binding: DialogQuickReplyBinding,
    activity: Activity,
    errorDialog: Ref.ObjectRef<Dialog>,
    errorBinding: DialogQuickReplyBinding
) {
    // Any failure here, including a null conversation id from the !! below, lands in the outer
    // onFailure rather than escaping.
    runCatching {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        val mapValues = ArrayMap<String, Any>()
        mapValues["mid"] = viewModel.getConversationId()!!.toLong()
        if (viewModel.isPlotMode.get()) {
            mapValues["cardId"] = viewModel.cardIdValue
        }
        NetworkApiService.postJsonBody<Any>("/v1/im/promptReply", mapValues)
    }.onSuccess {
        model.loadingChange.dismissDialog.postValue(false)
        // Errors while handling a good response are caught separately, so the loading dialog is
        // already dismissed and the error view can still be shown.
        kotlin.runCatching {
            coroutineScope {
                handleQuickReplyResponse(
                    it, dialog, binding, activity,
                    viewModel
                )
            }
        }
            .onFailure { ex ->
                ex.message?.let { msg ->
                    LogUtil.error(msg)
                }
                ex.printStackTrace()
                val error = ExceptionMapper.toAppException(ex, isToast)
                ErrorHandler.handleException(error)
                // The error text is only written into the dialog when it is still showing;
                // otherwise the error goes only through ErrorHandler.
                if (errorDialog.element?.isShowing == true) {
                    errorBinding.apply {
                        errorText.visibility = View.VISIBLE
                        optionList.visibility = View.GONE
                        loadingView.visibility = View.GONE
                        buttonBar.stopLoading()
                        errorText.text = error.errorMsg
                    }
                }
            }
    }.onFailure { ex ->
        model.loadingChange.dismissDialog.postValue(false)
        ex.message?.let { msg ->
            LogUtil.error(msg = msg, tag = model::class.java.simpleName, true)
        }
        ex.printStackTrace()
        // isToast decides whether the mapped error is shown to the user as a message.
        val error = ExceptionMapper.toAppException(ex, isShowMsg = isToast)
        ErrorHandler.handleException(error)
        if (errorDialog.element?.isShowing == true) {
            errorBinding.apply {
                errorText.visibility = View.VISIBLE
                optionList.visibility = View.GONE
                loadingView.visibility = View.GONE
                buttonBar.stopLoading()
                errorText.text = error.errorMsg
            }
        }
    }
}
