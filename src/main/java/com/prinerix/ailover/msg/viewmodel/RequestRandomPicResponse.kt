/*
 * Turns a random-picture response into a SendNumBean and hands it to handleSendNum. If the
 * response is not a success, it throws an AppException built from the response code and message,
 * leaving error handling to the caller.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.SendNumBean

/** 随机出图响应处理，对应 `requestRandomPic` 内的响应处理 */
internal suspend fun ConversationViewModel.handleRandomPicResponse(result: BaseResponse<Any>) {
    if (result.isSuccess()) {
        val responseData = result.getResponseData()
        val data: Any = responseData
        val sendNum: SendNumBean
        // Map-shaped data is converted to JSON and back into SendNumBean; any other data is cast
        // directly.
        if (data is LinkedTreeMap<*, *>) {
            val jsonString: String = JsonUtils.toJson(data)
            sendNum = GsonUtils.fromJson(jsonString, SendNumBean::class.java)
        } else {
            sendNum = responseData as SendNumBean
        }
        handleSendNum(sendNum)
    } else {
        throw AppException(result.getResponseCode(), result.getResponseMsg(), result.getResponseMsg())
    }
}
