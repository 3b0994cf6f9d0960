/*
 * Holds stateless suspend wrappers over NetworkApiService for the AI image page, and each one
 * returns the raw ApiResponse for the caller to check. The usual sequence is to load the config
 * for a sex, optionally upload a reference image, and start a generation task. The task id from
 * that call is then passed to picsByTaskIdRequest to query the result.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.network.model.ApiResponse
import com.luck.picture.lib.entity.LocalMedia
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.beans.GenerateConfig
import com.prinerix.ailover.diy.beans.GenerateResult
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.net.NetworkApiService
import java.io.File

/**
 * AI 生图页的请求
 */
object RequestCreators {

    /**
     * 生图配置，sex 为生图类型（1 男，2 女）
     */
    suspend fun generateConfRequest(sex: Int): ApiResponse<GenerateConfig> {
        // The sex is sent as its string form, for example "2".
        return NetworkApiService.request(
            ApiPaths.AI_GENERATE_IMAGE_CONF,
            hashMapOf("sex" to sex.toString())
        )
    }

    /**
     * 上传参考图（type 3），优先上传压缩后的文件
     */
    suspend fun uploadReferImgRequest(localMedia: LocalMedia): ApiResponse<GalleryItem> {
        // A null compressPath falls back to realPath. A missing mime type is sent as image/jpeg,
        // and the file goes under the form field "data".
        val path = localMedia.compressPath ?: localMedia.realPath
        return NetworkApiService.uploadFile(
            ApiPaths.AI_DIY_UPLOAD,
            file = File(path),
            mediaType = localMedia.mimeType ?: "image/jpeg",
            params = hashMapOf<String, Any?>("type" to 3),
            key = "data"
        )
    }

    /**
     * 发起生图，data 为任务 id
     */
    suspend fun generateAiPicRequest(params: HashMap<String, Any?>): ApiResponse<Any?> {
        return NetworkApiService.postJsonBody(ApiPaths.AI_GENERATE_IMAGE, params)
    }

    /**
     * 查询生图任务的结果
     */
    suspend fun picsByTaskIdRequest(taskId: Int): ApiResponse<GenerateResult> {
        // The task id travels in a JSON body, not as a query parameter.
        return NetworkApiService.postJsonBody(
            ApiPaths.AI_QUERY_GENERATE_IMAGE,
            hashMapOf<String, Any?>("taskId" to taskId)
        )
    }
}
