/*
 * Fetches the theme list for the current conversation and hands the response to
 * applyThemeListResponse. An optional loading dialog is shown first and dismissed once the request
 * returns. Request failures and failures while applying the response are caught separately, and
 * each is mapped by ExceptionMapper and passed to ErrorHandler.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 获取话题列表
 */
internal suspend fun ConversationViewModel.getThemeListRequest(
    isShowDialog: Boolean,
    msg: String,
    isToast: Boolean,
    cancelLoadingTag: Int
) {
    try {
        //显示Loading
        if (isShowDialog) loadingChange.showDialog.postValue(msg)
        val pathUrl = "/v1/im/theme"

        val map = HashMap<String, String>()
        val mid = conversationId
        // A null conversationId is sent as an empty mid rather than left out.
        map["mid"] = mid ?: ""

        // cardId is added only in plot mode; otherwise the request carries just mid.
        if (isPlotMode.get()) {
            map["cardId"] = cardId.toString()
        }
        val apiResponse:BaseResponse<Any> = NetworkApiService.request(pathUrl,map)
        //隐藏Loading
        loadingChange.dismissDialog.postValue(false)
        // Errors from applying the response land here, after the dialog is already dismissed, so
        // the outer catch does not run for them.
        try {
            coroutineScope {
                applyThemeListResponse(apiResponse, this@getThemeListRequest, cancelLoadingTag)
            }
        } catch (e: Throwable) {
            e.message?.let { it.logError() }
            e.printStackTrace()
            //这里统一处理了请求错误
            val errorMsg = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(errorMsg)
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
    }

}
