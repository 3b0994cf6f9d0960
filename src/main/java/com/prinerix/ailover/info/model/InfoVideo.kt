/*
 * Gson-mapped video entry that also implements OpenImageUrl, so an image viewer can show it as a
 * media item. Its cover doubles as both the preview and the image URL, and every path is resolved
 * through ImageLoaderUtil first.
 */
package com.prinerix.ailover.info.model

import com.zenlenix.lib.base.BaseBean
import com.zenlenix.lib.util.ImageLoaderUtil
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.MediaType
import com.google.gson.annotations.SerializedName

data class InfoVideo(
    @SerializedName("cover")
    val cover: String,
    @SerializedName("isLike")
    var isLike: Boolean,
    @SerializedName("url")
    val url: String,
    @SerializedName("videoId")
    val videoId: Int
) : BaseBean, OpenImageUrl {
    /**
     * Cover and image URLs resolve the same cover path, so both return identical results.
     */
    override fun getCoverImageUrl(): String {
        return ImageLoaderUtil.resolveUrl(cover)
    }

    override fun getImageUrl(): String {
        return ImageLoaderUtil.resolveUrl(cover)
    }

    /**
     * Always reports the entry as a video, never a still image.
     */
    override fun getType(): MediaType {
        return MediaType.VIDEO
    }

    override fun getVideoUrl(): String {
        return ImageLoaderUtil.resolveUrl(url)
    }
}
