/*
 * Asks the server to turn a message's text into audio, then passes the response to
 * playTextAudioResponse. If either the request or the response handling fails, the same cleanup
 * runs: the error is mapped and handled, the message id is removed from MessageIdStore, a toast is
 * shown unless the error code is -1000, and appViewModel.textAudioFailed is set to true.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.ResourceUtils
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.msg.voice.MessageIdStore
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 *语音播放
 */
internal suspend fun ConversationViewModel.playTextAudioRequest(
    isShowDialog: Boolean,
    msg: String,
    isToast: Boolean,
    customMsgBean: CustomMsgBean,
    chatMsgBean: ChatMsgBean
) {
    try {
        //显示Loading
        if (isShowDialog) loadingChange.showDialog.postValue(msg)
        val pathUrl = "/v1/im/txtToAudio"

        val map = HashMap<String,Any>()
        // The id is sent as a Long in the JSON body; if the conversion throws, the outer catch
        // does the failure cleanup.
        map["msgId"] = customMsgBean.msgId.toLong()
        val apiResponse: BaseResponse<Any> = NetworkApiService.postJsonBody(pathUrl,map)
        //隐藏Loading
        loadingChange.dismissDialog.postValue(false)
        // Covers playTextAudioResponse, which throws AppException when the server reports failure.
        try {
            coroutineScope {
                playTextAudioResponse(apiResponse,customMsgBean,chatMsgBean)
            }
        } catch (e: Throwable) {
            e.message?.let { it.logError() }
            e.printStackTrace()
            val errorMsg = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(errorMsg)
            // The id is removed here and also in the outer catch, so every failure path clears it
            // from MessageIdStore.
            MessageIdStore.remove(customMsgBean.msgId)
            if(errorMsg.errorCode!= -1000){
                ResourceUtils.showToast(errorMsg.errorMsg)
            }
            appViewModel.textAudioFailed.value=true
        }
    } catch (e: Throwable) {
        //失败回调
        loadingChange.dismissDialog.postValue(false)
        //打印错误消息
        e.message?.let { it.logMessage(this::class.java.simpleName, true) }
        e.printStackTrace()
        //这里统一处理了请求错误
        val errorMsg = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(errorMsg)

        MessageIdStore.remove(customMsgBean.msgId)
        if(errorMsg.errorCode!= -1000){
            ResourceUtils.showToast(errorMsg.errorMsg)
        }
        appViewModel.textAudioFailed.value=true
    }
}
