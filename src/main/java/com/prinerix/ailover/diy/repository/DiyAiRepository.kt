package com.prinerix.ailover.diy.repository

import com.prinerix.ailover.diy.beans.GalleryItem
import kotlinx.coroutines.CoroutineScope

/**
 * 创建角色的图片仓库
 */
class DiyAiRepository(private val scope: CoroutineScope) {

    /**
     * 审核通过的图片已由服务端保存（见 Api.checkAiLoverRole），这里返回它在相册中的 id 和 url
     */
    suspend fun uploadPic(body: GalleryItem): GalleryItem {
        return GalleryItem().apply {
            id = body.id
            url = body.url
            sensitive = body.sensitive
        }
    }
}
