/*
 * Calls the character-creation endpoints through NetworkApiService and returns their ApiResponse
 * unchanged, with one exception: the image check. checkAiLoverRole uploads a file and folds the
 * response into a RoleCheckResult, where a moderation rejection counts as a completed request with
 * no image.
 */
package com.prinerix.ailover.net

import com.zenlenix.lib.network.model.ApiResponse
import com.prinerix.ailover.diy.beans.DiyAutoGenerateBean
import com.prinerix.ailover.diy.beans.DiyConfig
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.beans.MidBean
import com.prinerix.ailover.diy.beans.UploadGenerateImagesResp
import java.io.File
import java.net.URLConnection

/**
 * 创建角色（DIY）用到的接口
 */
object Api {

    /** 上传图片被审核拒绝 */
    const val ERRNO_PIC_REJECTED = 1219

    /**
     * 保存新角色，返回角色的 mid
     */
    suspend fun createDiyAi(params: HashMap<String, Any?>, galleryIds: List<Int>?): ApiResponse<MidBean> {
        // Writes into the caller's map, so a map reused for a second call carries the latest
        // gallery ids.
        params["galleryIds"] = galleryIds
        return NetworkApiService.postJsonBody(ApiPaths.AI_DIY_SAVE_V2, params)
    }

    /**
     * 根据封面图自动生成人设
     */
    suspend fun autoGenerateAi(imageUrl: String?, sex: Int = 1, type: Int = 1): ApiResponse<DiyAutoGenerateBean> {
        return NetworkApiService.postJsonBody(
            ApiPaths.AI_DIY_GENERATE_V2,
            hashMapOf<String, Any?>("imageUrl" to imageUrl, "sex" to sex, "type" to type)
        )
    }

    /**
     * 把生成的图片登记到相册，返回的 list 与 ids 顺序一致
     */
    suspend fun uploadGeneratedPics(ids: List<Int>): ApiResponse<UploadGenerateImagesResp> {
        return NetworkApiService.postJsonBody(
            ApiPaths.AI_UPLOAD_GENERATE_IMAGES,
            hashMapOf<String, Any?>("ids" to ids)
        )
    }

    /**
     * 上传本地图片（相册，type 2），服务端审核图片；被拒绝时 image 为空、message 为原因。
     * code 为 200 表示请求完成，否则为服务端错误码。
     */
    suspend fun checkAiLoverRole(imageFile: File): RoleCheckResult {
        val response = NetworkApiService.uploadFile<GalleryItem>(
            ApiPaths.AI_DIY_UPLOAD,
            file = imageFile,
            mediaType = imageFile.mimeType(),
            params = hashMapOf<String, Any?>("type" to 2),
            key = "data"
        )
        return when {
            // On success the saved item is reached as result.image.image.body.
            response.isSuccess -> RoleCheckResult(200, response.msg, RoleCheckImage(RoleCheckData(response.data)))
            // Error 1219 counts as a finished request: code 200, image null and the server message
            // as the reason.
            response.errno == ERRNO_PIC_REJECTED -> RoleCheckResult(200, response.msg, null)
            else -> RoleCheckResult(response.errno, response.msg, null)
        }
    }

    /**
     * 创建角色的配置
     */
    suspend fun getLoverConfig(): ApiResponse<DiyConfig> {
        return NetworkApiService.request(ApiPaths.AI_DIY_CONF, null)
    }

    /**
     * Guesses from the file name, for example image/png for a .png name, and falls back to
     * image/jpeg when the extension is unknown.
     */
    fun File.mimeType(): String = URLConnection.guessContentTypeFromName(name) ?: "image/jpeg"

    class RoleCheckResult(val code: Int, val message: String?, val image: RoleCheckImage?)

    class RoleCheckImage(val image: RoleCheckData?)

    /** body：审核通过并已保存的图片 */
    class RoleCheckData(val body: GalleryItem?)
}
