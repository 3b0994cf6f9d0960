/*
 * Turns a banner response into the view model's banner list. On success the body is converted to
 * BannerBean and its banner is published to banners; otherwise an AppException is thrown for the
 * caller to handle.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.BannerBean

/**
 * 处理 Banner 数据
 */
internal fun ConversationListViewModel.handleBannerResponse(baseResponse: BaseResponse<*>) {
    if (baseResponse.isSuccess) {
        // An untyped map body is round-tripped through JSON into BannerBean, and any other body is
        // cast directly.
        val result = when (val responseBody = baseResponse.responseData) {
            is LinkedTreeMap<*, *> -> GsonUtils.fromJson(JsonUtils.toJson(responseBody), BannerBean::class.java) as BannerBean
            else -> responseBody as BannerBean
        }
        banners.value = result.banner
    } else {
        throw AppException(baseResponse.responseCode, baseResponse.responseMsg, baseResponse.responseMsg)
    }
}
