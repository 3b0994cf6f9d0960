/*
 * Checks the send-message reply and throws AppException with its code and message when it failed.
 * On success, the data is turned into a SendNumBean and passed to handleSendNum.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.SendNumBean

/**
 * 发送消息接口：处理发送消息的服务端响应。
 */
suspend fun handleSendMsgResponse(
    response: BaseResponse<*>,
    viewModel: ConversationViewModel,
) {
    if (!response.isSuccess()) {
        throw AppException(
            response.getResponseCode(),
            response.getResponseMsg(),
            response.getResponseMsg()
        )
    }
    val data = response.getResponseData()
    // Generic Any data arrives from Gson as a LinkedTreeMap, so it is serialized back to JSON and
    // parsed as SendNumBean. Other data is cast directly. Null data returns without calling
    // handleSendNum.
    val sendMsgBean =
        (if (data is LinkedTreeMap<*, *>) GsonUtils.fromJson(JsonUtils.toJson(data), SendNumBean::class.java) else data) as SendNumBean?
    viewModel.handleSendNum(sendMsgBean ?: return)
}
