package com.prinerix.ailover.info

import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.info.model.AiInfoCollectListBean
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.info.model.Gallery
import com.prinerix.ailover.info.model.InfoVideo
import com.prinerix.ailover.model.LikeStateSynBean
import com.prinerix.ailover.net.NetworkApiService
import collect.AiInfoCollectItem
import java.util.HashMap

/**
 * Holds one AI's profile, like state and card rank. Every request sends the current mid, so set
 * mid before calling any loader.
 */
class AiInfoViewModel: BaseViewModel() {

    val aiInfo = MutableLiveData<AiInfoData>()
    val likeStatus = MutableLiveData<Boolean>()

    val cards = ArrayList<Any>()

    var firstLoad = true

    var mid = ""

    val cardList = ListLiveData<AiInfoCollectItem>()

    fun loadCollectRank() {
        request({
            val params = HashMap<String,Any>().apply {
                this["mid"] = mid
            }
            NetworkApiService.postJsonBody<AiInfoCollectListBean>("/v1/ai/aiCardRank", params)
        }, {
            // A successful rank load replaces the whole card list rather than appending to it.
            cardList.value = it.list
        }, {
            // On failure the list is marked failed as a load-more (isRefresh = false), not as a
            // refresh.
            cardList.loadFailed(isRefresh = false)
        })

    }

    fun toggleLike(block: (AiInfoData)->Unit) {
        // Does nothing until loadAiInfo has filled aiInfo, so block is never called before then.
        val data = aiInfo.value ?: return
        request({
            val params = HashMap<String,Any>().apply {
                this["mid"] = data.mid
            }
            NetworkApiService.postJsonBody<HomeBean>("/v1/ai/like", params)
        }, {
            // The flag is flipped only after the server accepts the call, e.g. liked with likeNum
            // 10 becomes unliked with 9. The object inside aiInfo is changed in place and aiInfo
            // is not re-set, so only block and the app-wide sync see the change.
            data.isLike = !data.isLike
            data.likeNum += if (data.isLike) {
                1
            } else {
                -1
            }
            block(data)
            // keep the like state of other pages in sync
            appViewModel.likeStateSync.value = LikeStateSynBean(data.mid, data.likeNum, data.isLike)
        })
    }


    // 删除aicard
    fun deleteCard(cardItem: GalleryItem, block: ()->Unit) {
        // A card without an id sends no request, and block is never called.
        cardItem.id?.let { id ->
            request({
                val params = HashMap<String,Any>().apply {
                    this["id"] = id
                }
                NetworkApiService.postJsonBody<Any>("/v1/ai/deleteCard", params)
            }, {
                block()
            })
        }
    }

    fun deleteDiyAi() {
        request({
            val params = HashMap<String,Any>().apply {
                this["mid"] = mid
            }
            NetworkApiService.postJsonBody<Any>("/v1/ai/delete", params)
        }, {
        })
    }

    fun loadAiInfo() {
        request({
            val params = HashMap<String,Any>().apply {
                this["mid"] = mid
            }
            NetworkApiService.postJsonBody<AiInfoData>("/v1/ai/info", params)
        }, {
            aiInfo.value = it
        })
    }

    fun likeGallery(gallery: Gallery, type: Int, mid:Long? = null, block: ()->Unit) {
        // the loaded AI's mid takes precedence over the passed one
        val realMid = aiInfo.value?.mid ?: mid
        request({
            // The map takes nullable values because realMid is null when neither aiInfo nor the
            // caller gives a mid.
            val params = HashMap<String,Any?>().apply {
                this["mid"] = realMid
                this["type"] = type
            }
            NetworkApiService.postJsonBody<Any>("/v1/ai/galleryLike", params)
        }, {
            block()
        })
    }

    fun likeVideo(info: InfoVideo, mid:Long? = null, block: ()->Unit) {
        // the loaded AI's mid takes precedence over the passed one
        val realMid = aiInfo.value?.mid ?: mid
        request({
            val params = HashMap<String,Any?>().apply {
                this["mid"] = realMid
            }
            NetworkApiService.postJsonBody<Any>("/v1/ai/videoLike", params)
        }, {
            block()
        })
    }

}
