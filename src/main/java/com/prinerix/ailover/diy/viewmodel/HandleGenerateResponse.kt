/*
 * Turns a generation response into UI state. A successful body arrives either as a Gson
 * LinkedTreeMap or as a GenerateResult, and is normalised to GenerateResult. Only statuses 2 and 3
 * are published: the target's result is set, generateDone and the app-wide generateUpdated are
 * flagged, and the result text is toasted. A failed response is thrown as an AppException for the
 * caller to handle.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.GenerateResult
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.appViewModel

internal fun handleGenerateResponse(result: BaseResponse<*>, viewModelTarget: DiyAiGeneratePicViewModel) {
    if (result.isSuccess()) {
        var resultData:GenerateResult? = null
        // 判断result.data的类型
        val data = result.responseData
        // A generic response leaves the body as a LinkedTreeMap, so it is re-serialised to JSON
        // and parsed into GenerateResult.
        if (data is LinkedTreeMap<*, *>) {
            resultData = GsonUtils.fromJson(JsonUtils.toJson(data), GenerateResult::class.java)
        } else {
            resultData = data as GenerateResult
        }
        if (resultData.status ==2||resultData.status==3) {
            var list = viewModelTarget.result
            // Status 3 with null or empty images gets four empty placeholders, so the published
            // result still carries four entries.
            if (resultData.status==3 &&(resultData.images.isNullOrEmpty())){
                var reList = ArrayList<GenerateResultImage>()
                var i = 0
                while (i < 4) {
                    reList.add(GenerateResultImage())
                    i++
                }
                resultData.images = reList
            }else{
                resultData.images?.forEach {
                    // An image starts selected only when its reviewStatus is not 2 and it has a
                    // non-empty URL.
                    it.isSelected = it.reviewStatus != 2&&!it.url.isNullOrEmpty()
                }
            }

            list.setValue(resultData)
            viewModelTarget.generateDone.setValue(true)
            appViewModel.generateUpdated.setValue(true)
            ResourceUtils.showToast(resultData.result)
        }
    } else {
        throw AppException(
            result.responseCode,
            result.responseMsg,
            result.responseMsg
        )
    }
}
