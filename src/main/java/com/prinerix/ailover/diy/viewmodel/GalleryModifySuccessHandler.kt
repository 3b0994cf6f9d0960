/*
 * Turns a successful image upload response into saved gallery ids. The data is read as
 * UploadGenerateImagesResp, converted through JSON when Gson produced a LinkedTreeMap. Each local
 * item is then matched to a server id, and the list is handed to viewModel.requestSaveGallery. A
 * non-success response throws AppException instead.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.beans.UploadGenerateImagesResp

internal class GalleryModifySuccessHandler(
    private val response: BaseResponse<*>,
    private val galleryNativeList: MutableList<GalleryItem>,
    private val viewModel: EditDiyInfoViewModel,
    private val coverItem: GalleryItem?,
    private val ids: MutableList<Int>
) {
    suspend operator fun invoke() {
        if (response.isSuccess()) {
            val uploadGenerateImagesResp = if (response.responseData is LinkedTreeMap<*, *>) {
                GsonUtils.fromJson(JsonUtils.toJson(response.responseData), UploadGenerateImagesResp::class.java)
            } else {
                response.responseData as UploadGenerateImagesResp
            }
            // Give each gallery item the server id that belongs to its generate id
            galleryNativeList.forEachIndexed { _, value ->
                ids.forEachIndexed { index, value2 ->
                    if (value.generateId == value2) {
                        // The position of the match in ids selects the entry in resp.list, so both
                        // must be in the same order. For example, with ids [7, 9], the item whose
                        // generateId is 9 gets list[1].id. Items with no match keep their old id.
                        value.id = uploadGenerateImagesResp.list[index].id
                    }
                }
            }
            // This runs after the loop, so if coverItem is the same object as a list item, its id
            // is already the server id.
            viewModel.requestSaveGallery(
                galleryNativeList,
                coverItem?.id
            )
        } else {
            throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
        }
    }
}
