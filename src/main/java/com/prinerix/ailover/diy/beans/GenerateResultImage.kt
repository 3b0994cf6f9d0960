package com.prinerix.ailover.diy.beans

import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.MediaType

/**
 * 生图结果中的一张图片；reviewStatus 为 2 表示审核未通过
 */
class GenerateResultImage : OpenImageUrl {
    var url: String? = null
    var reviewStatus: Int = 0
    var galleryId: Int? = null
    var isSelected: Boolean = false

    override fun getImageUrl(): String? = url

    override fun getVideoUrl(): String? = null

    override fun getCoverImageUrl(): String? = url

    override fun getType(): MediaType = MediaType.IMAGE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenerateResultImage) return false
        return url == other.url && galleryId == other.galleryId && reviewStatus == other.reviewStatus
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (galleryId ?: 0)
        result = 31 * result + reviewStatus
        return result
    }
}
