/*
 * Stores a successful theme-list response on the view model as a ThemeListBean, then runs
 * checkThemeLevel with the given level. An unsuccessful response is thrown as an AppException
 * carrying the server message.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.ThemeListBean

internal fun applyThemeListResponse(
    response: BaseResponse<*>,
    viewModel: ConversationViewModel,
    level: Int
) {
    if (response.isSuccess) {
        // A generic map is round-tripped through JSON into the bean. Any other payload is used as
        // is, so a null or a different type fails the cast below.
        val result = if (response.responseData is LinkedTreeMap<*, *>) {
            val data = JsonUtils.toJson(response.responseData)
            GsonUtils.fromJson(data, ThemeListBean::class.java)
        } else {
            response.responseData
        }
        viewModel.apply {
            themeList = result as ThemeListBean
            checkThemeLevel(level)
        }
    } else {// 业务错误
        throw AppException(
            response.responseCode,
            response.responseMsg,
            response.responseMsg
        )
    }
}
