/*
 * Sends a request for a picture in a given theme and routes the outcome back into the conversation
 * view model. The outer runCatching shows the loading dialog and posts to "/v1/im/specialImage".
 * On success, the reply is decoded into a SendNumBean for handleSendNum. Any failure, from the
 * network call or from decoding, goes to ExceptionMapper, then ErrorHandler, then
 * handleSendFailure with msg and errorThemeId. The dialog is dismissed in both branches before
 * anything else runs.
 */
package com.prinerix.ailover.msg.viewmodel

import androidx.collection.ArrayMap
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.logWarn
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.SendNumBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/** 按风格出图请求体，对应 `requestPicByTheme` 内匿名 `request {}` */
internal suspend fun ConversationViewModel.requestPicByTheme(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    themeId: Int,
    msg: ChatMsgBean,
    errorThemeId: Int,
) {
    runCatching {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        val requestMap: MutableMap<String, Any?> = ArrayMap()
        // A null conversationId puts a null "mid" into the body rather than omitting the key.
        requestMap["mid"] = conversationId?.toLong()
        requestMap["themeId"] = themeId
        NetworkApiService.postJsonBody<Any>(
            "/v1/im/specialImage",
            requestMap,
        )
    }.onSuccess { result ->
        model.loadingChange.dismissDialog.postValue(false)
        runCatching {
            coroutineScope {
                if (result.isSuccess()) {
                    val data: Any = result.getResponseData()
                    val sendNum: SendNumBean
                    // If the data arrives as a Gson LinkedTreeMap, it is serialized back to JSON
                    // and parsed into SendNumBean. Any other type is cast directly, and the cast
                    // throws if it is not a SendNumBean.
                    if (data is LinkedTreeMap<*, *>) {
                        val jsonString: String = JsonUtils.toJson(data)
                        sendNum = GsonUtils.fromJson(jsonString, SendNumBean::class.java)
                    } else {
                        sendNum = data as SendNumBean
                    }
                    handleSendNum(sendNum)
                } else {
                    // A non-success reply throws here, which lands in the inner onFailure below. A
                    // server error therefore takes the same path as a parse error.
                    throw AppException(result.getResponseCode(), result.getResponseMsg(), result.getResponseMsg())
                }
            }
        }.onFailure {
            it.message?.apply {
                this.logWarn()
            }
            it.printStackTrace()
            val exceptionHandle = ExceptionMapper.toAppException(it, isToast)
            ErrorHandler.handleException(exceptionHandle)
            handleSendFailure(msg, exceptionHandle, errorThemeId)
        }
    }.onFailure {
        model.loadingChange.dismissDialog.postValue(false)
        it.message?.apply {
            this.logWarn(model::class.java.simpleName, true)
        }
        it.printStackTrace()
        val exceptionHandle = ExceptionMapper.toAppException(it, isToast)
        ErrorHandler.handleException(exceptionHandle)
        handleSendFailure(msg, exceptionHandle, errorThemeId)
    }
}
