/*
 * Checks a DIY config response, converts its payload to DiyConfig and stores it in
 * DiyConfigStore.currentDiyConfig; a failed response throws AppException before the store changes.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.DiyConfig
import app.session.DiyConfigStore

/**
 * 处理DIY配置响应并保存配置
 * @param response 请求返回的响应结果
 */
suspend fun handleDiyConfigResponse(
    response: BaseResponse<*>,
) {
    if (!response.isSuccess) {
        throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
    }
    val diyConfig = when (response.responseData) {
        is LinkedTreeMap<*, *> -> GsonUtils.fromJson(JsonUtils.toJson(response.responseData), DiyConfig::class.java)
        else -> response.responseData as DiyConfig?
    }
    
    // A null payload stores null, replacing any earlier config.
    DiyConfigStore.currentDiyConfig = diyConfig
}
