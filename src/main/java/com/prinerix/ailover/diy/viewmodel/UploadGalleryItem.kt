/*
 * Uploads one local gallery image to diyUpload and, when it is accepted, writes the server's id
 * and url into the matching entry of galleryNativeList and marks that entry audited. Rejections
 * are collected into the caller's unPassUrlList and errorMsg instead.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.model.ApiResponse
import com.blankj.utilcode.util.GsonUtils
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.net.NetworkApiService
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun uploadGalleryItem(
    item: GalleryItem,
    unPassUrlList: ArrayList<String>,
    errorMsg: Ref.ObjectRef<String?>,
    galleryNativeList: List<GalleryItem>?,
    index: Int
) {
    try {
        val bean: ApiResponse<*> = NetworkApiService.uploadFile<Any>(
            "/v1/ai/diyUpload", File(item.nativeUrl
                ?: ""), item.mimeType!!, HashMap<String, Any?>().apply {
                put("type", 2)
            }, "data")
        // Error number 1219 records the local path and server message instead of updating the
        // list; errorMsg keeps only the latest such message.
        if (bean.errno == 1219) {
            unPassUrlList.add(item.nativeUrl ?: "")
            errorMsg.element = bean.msg
        } else {
            val result = JsonUtils.toJson(bean.data)
            val newItem = GsonUtils.fromJson(result, GalleryItem::class.java)
            galleryNativeList?.let { gallery ->
                val selectedItem = gallery[index]
                selectedItem.id = newItem.id
                selectedItem.url = newItem.url
                selectedItem.isAudit = true
            }
        }
    } catch (e: Exception) {
        // Any exception is only printed, so the function returns normally and the entry stays
        // unchanged.
        e.printStackTrace()
    }
}
