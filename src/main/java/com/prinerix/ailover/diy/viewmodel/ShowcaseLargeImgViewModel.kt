package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import java.util.HashMap

/**
 * @des ShowcaseLargeImgViewModel
 */
class ShowcaseLargeImgViewModel : BaseViewModel() {

    /**
     * 更新剧本
     */
    fun savePlot() {
        request({
            NetworkApiService.postJsonBody(
                "/v1/ai/plotModify",
                HashMap<String, Any>().apply {
                    // A null gallery id is sent as an empty string, so the map never holds null.
                    put("id", galleryItem.id ?: "")
                    // Type is 2 when the plot is saved from a scene and 1 otherwise; the server
                    // gets no other value.
                    put("type", if(fromScene.get()) 2 else 1)
                    put("title", title.get())
                    put("content", plotContent.get())
                    put("profile", plotDescription.get())
                }
            )
        }, {
            savePlotResponse(it, this@ShowcaseLargeImgViewModel)
        })
    }

    /**
     * 设置封面
     */
    fun setCover(id: Int) {
        request({
            HashMap<String, Any>().apply {
                put("id", id)
                put("type", 1)
            }.let {
                NetworkApiService.postJsonBody(
                    "/v1/ai/setCover",
                    it
                )
            }
        }, {
            ResourceUtils.showToast(R.string.set_as_cover_successful)
            galleryItem.setCover(true)
            // The same gallery item is passed to the shared listener, if one is set, after its
            // cover flag is set.
            ShowcaseLargeImgActivity.Companion.getGalleryItemListener()?.onCardDeleted(
                galleryItem
            )

            // Buttons are refreshed last, after the cover flag has changed.
            callUpdateButtons()
        })
    }
}
