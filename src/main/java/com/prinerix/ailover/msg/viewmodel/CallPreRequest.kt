package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.msg.beans.CallPreRespBean
import com.prinerix.ailover.msg.ui.CallActivity
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 执行通话请求
 */
internal suspend fun ConversationViewModel.requestCallPre(
    model: BaseViewModel,
    isShowDialog: Boolean,
    loadingMessage: String,
    isToast: Boolean
) {
    // Outer failures (request or map building) and inner failures (bad response or parse) both
    // dismiss the dialog and report through ErrorHandler, each with its own logging.
    runCatching {
        if (isShowDialog) {
            model.loadingChange.showDialog
                .postValue(loadingMessage)
        }
        val map = HashMap<String, Any>()

        // Throws if conversationId is null or not numeric; runCatching turns that into the outer
        // failure path.
        map["mid"] = conversationId!!.toLong()
        // cardId is sent only in plot mode.
        if (isPlotMode.get()) {
            map["cardId"] = cardId
        }
        val responseData =
            NetworkApiService.request<Any>("/v1/im/preAudioCall", map)
        responseData
    }.onSuccess { response ->
        model.loadingChange.dismissDialog
            .postValue(false)
        runCatching {
            //请求成功
            coroutineScope {
                if (response.isSuccess) {
                    // Untyped JSON arrives as a LinkedTreeMap and is re-serialized, then parsed
                    // into CallPreRespBean; any other type is cast directly and throws if it is
                    // not that bean.
                    when (val data = response.responseData) {
                        is LinkedTreeMap<*, *> -> {
                            val dataStr = JsonUtils.toJson(data)
                            val bean = GsonUtils.fromJson(
                                dataStr,
                                CallPreRespBean::class.java
                            )
                            // If no activity is in front, the call screen is silently not opened.
                            AiApp.currentActivity?.let { activity ->
                                CallActivity.start(
                                    activity = activity,
                                    maxTimeLength = 1000,
                                    mid = conversationId,
                                    name = nickname,
                                    avatar = bgImage.get(),
                                    data = bean,
                                    cardId = cardId.toString(),
                                    plotId = plotId
                                )
                            }

                        }

                        else -> {
                            val bean =
                                data as CallPreRespBean
                            AiApp.currentActivity?.let { activity ->
                                CallActivity.start(
                                    activity = activity,
                                    maxTimeLength = 1000,
                                    mid = conversationId,
                                    name = nickname,
                                    avatar = bgImage.get(),
                                    data = bean,
                                    cardId = cardId.toString(),
                                    plotId = plotId
                                )
                            }
                        }
                    }

                } else {
                    // Thrown inside the inner runCatching so the server code and message reach
                    // ErrorHandler.
                    throw AppException(
                        errCode = response.responseCode,
                        errMsg = response.responseMsg,
                        errorLog = response.responseMsg
                    )
                }
            }
        }.onFailure { e ->
            e.message?.let { msg -> LogUtil.debug(msg) }
            e.printStackTrace()
            // isToast decides whether the mapped error shows a toast.
            val appEx = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(appEx)
        }
    }.onFailure { e ->
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let { LogUtil.debug(it, model::class.java.simpleName, true) }
        e.printStackTrace()
        val appEx = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(appEx)
    }
}
