/*
 * Saves the user info from a successful response through UserManager. Any other response throws an
 * AppException carrying its code and message.
 */
package com.prinerix.ailover.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.config.UserInfoBean
import app.session.UserManager

fun getUserInfoResponse(response: BaseResponse<*>) {

    if (response.isSuccess()) {
        // Gson parses untyped JSON objects into LinkedTreeMap, so that data is turned back into
        // JSON and parsed as UserInfoBean. Any other data is cast directly, and the cast throws if
        // it is not a UserInfoBean.
        when (response.responseData) {
            is LinkedTreeMap<*, *> -> {
                UserManager.saveUserInfo(
                    GsonUtils.fromJson(
                        JsonUtils.toJson(response.responseData as LinkedTreeMap<*, *>), UserInfoBean::class.java
                    )
                )
            }

            else -> UserManager.saveUserInfo(response.responseData as UserInfoBean)
        }
    } else {
        throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
    }
}
