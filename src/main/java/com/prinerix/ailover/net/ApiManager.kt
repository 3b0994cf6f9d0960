/*
 * Wraps the network calls for editing a user-built character. aiInfo loads a character and stores
 * its mid in currentMid, and save and modifyDiyInfo fall back on that value later, so aiInfo has
 * to run first in an editing session. save and modifyDiyInfo post to the same modify endpoint, and
 * each sends only the fields that are not null. uploadGalleryPic sends a local file as multipart
 * and turns the response into a GalleryUploadResult; the remaining calls delegate to
 * NetworkApiService or Api.
 */
package com.prinerix.ailover.net

import com.zenlenix.lib.network.model.ApiResponse
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.diy.beans.DiyConfig
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.beans.UploadGenerateImagesResp
import com.prinerix.ailover.net.Api.mimeType
import java.io.File

/**
 * 编辑自建角色用到的接口
 */
object ApiManager {

    /** 正在编辑的角色 */
    private var currentMid: String? = null

    /**
     * 保存相册：图片 id 顺序即相册顺序，封面给 coverId，否则给 coverUrl
     */
    suspend fun save(ids: List<Int>, coverUrl: String?, coverId: Int?): ApiResponse<Any> {
        // mid is parsed to a Long. It is null if aiInfo was never called or the stored mid is not
        // numeric. List order is kept, so [3, 1, 2] sends 3 first.
        val params = hashMapOf<String, Any?>(
            "mid" to currentMid?.toLongOrNull(),
            "galleryIds" to ids
        )
        // If both cover values are given, both keys are added; passing only one keeps the other
        // key out of the body.
        coverId?.let { params["coverId"] = it }
        coverUrl?.let { params["coverUrl"] = it }
        return NetworkApiService.postJsonBody(ApiPaths.AI_DIY_MODIFY_V2, params)
    }

    suspend fun aiInfo(mid: String): ApiResponse<AiInfoBean> {
        // Stored before the request, so later save and modifyDiyInfo calls target this character
        // even if the request fails.
        currentMid = mid
        return NetworkApiService.postJsonBody(ApiPaths.AI_DIY_INFO_V2, hashMapOf<String, Any?>("mid" to mid))
    }

    suspend fun getDiyInfoConfig(): ApiResponse<DiyConfig> {
        return NetworkApiService.request(ApiPaths.AI_DIY_CONF, null)
    }

    /**
     * 修改角色资料，只发送不为空的项
     */
    suspend fun modifyDiyInfo(
        id: String,
        nickname: String?,
        type: Int?,
        categoryId: Int?,
        introduction: String?,
        prompt: String?,
        speakingStyle: String?,
        headPic: String?,
        coverImage: String?,
        voiceId: Int?
    ): ApiResponse<Any> {
        val params = HashMap<String, Any?>()
        // An empty id falls back to the mid stored by aiInfo, which is sent as a string here,
        // unlike in save.
        params["mid"] = id.ifEmpty { currentMid }
        // Parameter names differ from the wire keys: nickname becomes nickName, categoryId becomes
        // category, introduction becomes profile and coverImage becomes coverUrl.
        nickname?.let { params["nickName"] = it }
        type?.let { params["type"] = it }
        categoryId?.let { params["category"] = it }
        introduction?.let { params["profile"] = it }
        prompt?.let { params["prompt"] = it }
        speakingStyle?.let { params["speakingStyle"] = it }
        headPic?.let { params["headPic"] = it }
        coverImage?.let { params["coverUrl"] = it }
        voiceId?.let { params["voiceId"] = it }
        return NetworkApiService.postJsonBody(ApiPaths.AI_DIY_MODIFY_V2, params)
    }

    /**
     * 上传一张本地图片到相册（type 2）；auditStatus 为 false 表示被拒绝，message 为原因
     */
    suspend fun uploadGalleryPic(path: String): GalleryUploadResult? {
        val file = File(path)
        // A missing file returns null instead of a failed result, so callers must handle both
        // cases.
        if (!file.exists()) return null
        val response = NetworkApiService.uploadFile<GalleryItem>(
            ApiPaths.AI_DIY_UPLOAD,
            file = file,
            mediaType = file.mimeType(),
            params = hashMapOf<String, Any?>("type" to 2),
            key = "data"
        )
        // On success, id and url can still be null if the response has no data. msg is passed
        // through in both branches as the message.
        return if (response.isSuccess) {
            GalleryUploadResult(true, response.data?.id, response.data?.url, response.msg)
        } else {
            GalleryUploadResult(false, null, null, response.msg)
        }
    }

    /**
     * 把生成的图片登记到相册
     */
    suspend fun modifyDiyGallery(ids: List<Int>): ApiResponse<UploadGenerateImagesResp> {
        return Api.uploadGeneratedPics(ids)
    }

    /**
     * auditStatus is true only when the upload request succeeded.
     */
    class GalleryUploadResult(val auditStatus: Boolean, val id: Int?, val url: String?, val message: String?)
}
