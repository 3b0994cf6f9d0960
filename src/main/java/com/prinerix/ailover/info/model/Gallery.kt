/*
 * Wraps one gallery image for the OpenImage viewer: cover, image and video getters all return
 * imgUrl after resolving it through ImageLoaderUtil, and the media type is fixed to IMAGE.
 */
package com.prinerix.ailover.info.model

import com.google.gson.annotations.SerializedName

import com.zenlenix.lib.base.BaseBean
import com.zenlenix.lib.util.ImageLoaderUtil
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.MediaType

data class Gallery(
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("isLike")
    var isLike: Boolean,
    @SerializedName("wardrobeImgId")
    val wardrobeImgId: Int
) : BaseBean, OpenImageUrl {
    override fun getCoverImageUrl(): String {
        return ImageLoaderUtil.resolveUrl(imgUrl)
    }

    override fun getImageUrl(): String {
        return ImageLoaderUtil.resolveUrl(imgUrl)
    }

    override fun getType(): MediaType {
        return MediaType.IMAGE
    }

    /**
     * Gives the same resolved image URL as the other getters, because getType always reports
     * IMAGE.
     */
    override fun getVideoUrl(): String {
        return ImageLoaderUtil.resolveUrl(imgUrl)
    }
}
