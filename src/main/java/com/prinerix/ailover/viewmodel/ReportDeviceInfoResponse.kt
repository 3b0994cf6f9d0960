/*
 * Checks a device-report response: a non-success code is thrown as an AppException built from the
 * response code and message.
 */
package com.prinerix.ailover.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap

fun reportDeviceInfoResponse(response: BaseResponse<*>) {

    if (response.isSuccess()) {
        // Only LinkedTreeMap data is parsed. Any other data, including null, matches no branch and
        // nothing happens.
        when (response.responseData) {
            is LinkedTreeMap<*, *> -> {
                GsonUtils.fromJson(JsonUtils.toJson(response.responseData as LinkedTreeMap<*, *>), Any::class.java)
            }
        }
    } else {
        throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
    }
}
