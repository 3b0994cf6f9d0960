/*
 * Uploads one local gallery image and records the result in caller-owned holders. A moderation
 * rejection clears the shared success flag, adds the local path to the rejected list and stores
 * the server message. Any other reply copies the returned id and url onto the view model's gallery
 * item at the same index.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.network.model.ApiResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.net.NetworkApiService
import java.io.File
import java.util.HashMap
import kotlin.jvm.internal.Ref

suspend fun uploadPicItem(
    item: GalleryItem, isAllSuccess: Ref.BooleanRef, unPassUrlList: ArrayList<String>,
    errorMsg: Ref.ObjectRef<String>, viewModel: DiyAiLoverViewModel, index: Int
) {
    try {
        val file = File(item.nativeUrl.orEmpty())
        // A null mimeType throws here and the outer catch only prints it, so the item is skipped
        // without clearing the success flag.
        val mimeType = item.mimeType!!
        val params = HashMap<String, Any>().apply {
            put("type", 2)
        }
        val response: ApiResponse<String> =
            NetworkApiService.uploadFile(
                "/v1/ai/diyUpload",
                file = file,
                mediaType = mimeType,
                params = params,
                key = "data"
            )
        try {
            //未通过的审核
            if (response.errno == 1219) {
                isAllSuccess.element = false
                unPassUrlList.add(item.nativeUrl.orEmpty())
                errorMsg.element = response.msg
            } else {
                // The reply data is turned back into JSON and parsed as a GalleryItem; only its id
                // and url are used.
                val resultItem =
                    GsonUtils.fromJson(JsonUtils.toJson(response.data), GalleryItem::class.java)
                viewModel.galleryItems?.get(index)?.apply {
                    id = resultItem.id
                    url = resultItem.url
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
