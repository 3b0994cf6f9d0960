/*
 * Takes the reply to an image upload, fills the server-assigned ids into the matching gallery
 * items, and then raises uploadSuccessEvent. A non-success reply is thrown as an AppException for
 * the caller to handle.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.UploadGenerateImagesResp

internal fun DiyAiLoverViewModel.handleUploadPicsResponse(
    response: BaseResponse<*>,
    ids: ArrayList<Int>
) {
    if (response.isSuccess()) {
        val data = response.getResponseData()
        val resp = if (data is LinkedTreeMap<*, *>) {
            val json = JsonUtils.toJson(data)
            GsonUtils.fromJson(json, UploadGenerateImagesResp::class.java)
        } else {
            data as UploadGenerateImagesResp
        }
        // 按上传顺序把服务端返回的 id 回填到对应图片
        galleryItems?.forEach { item ->
            ids.forEachIndexed { index, id ->
                if (item.generateId == id) {
                    // The id's position in ids picks the entry in resp.list, so the two must share
                    // an order. With ids [7, 9], an item whose generateId is 9 takes
                    // resp.list[1].id.
                    val uploadId = resp.list[index].id
                    item.id = uploadId
                }
            }
        }
        // This is set only after every matching item has its id.
        uploadSuccessEvent.value = true
    } else {
        throw AppException(
            response.getResponseCode(),
            response.getResponseMsg(),
            response.getResponseMsg()
        )
    }
}
