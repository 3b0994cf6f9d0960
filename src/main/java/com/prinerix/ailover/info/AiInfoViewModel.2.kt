package com.prinerix.ailover.info

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.info.model.InfoVideo
import com.prinerix.ailover.net.NetworkApiService

class AiInfoViewModel : BaseViewModel() {

    fun likeVideo(info: InfoVideo, mid: Long?, block: () -> Unit) {
        request({
            val map = HashMap<String, Any>()
            map["videoId"] = info.videoId
            // Type 2 is sent when the video is already liked, and 1 when it is not, so the request
            // always asks for the opposite of the current state.
            map["type"] = if (info.isLike) 2 else 1

            mid?.let {
                //明细mid
                map["mid"] = it
            }
            NetworkApiService.request<Any>(
                "/v1/ai/videoLike", map
            )
        }, {
            // The local flag flips only in the success callback, so a failed request leaves isLike
            // unchanged.
            info.isLike = !info.isLike
            block()
        })
    }
}
