/*
 * Turns a successful reference-image response into a GalleryItem, stores its url on the local
 * media, then asks the view model to generate the AI picture; a failed response throws
 * AppException instead.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.model.OpenLocalMedia

fun handleReferImgResponse(
    it: BaseResponse<out Any>,
    openLocalMedia: OpenLocalMedia,
    defAiViewModel: DiyAiGeneratePicViewModel
) {
    if (!it.isSuccess) {
        throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
    }
    // Untyped JSON data arrives as a LinkedTreeMap and is re-serialized into a GalleryItem; any
    // other value is cast directly.
    val galleryItem = when (it.responseData) {
        is LinkedTreeMap<*, *> -> {
            GsonUtils.fromJson(
                JsonUtils.toJson(it.responseData),
                GalleryItem::class.java
            )
        }

        else -> {
            it.responseData
        }
    } as GalleryItem
    openLocalMedia.imageUrl = galleryItem.url

    defAiViewModel.requestGenerateAiPic()
}
