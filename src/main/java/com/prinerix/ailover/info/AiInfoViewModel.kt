/*
 * Loads an AI's profile, its collected-card ranking and like states, and deletes a DIY AI,
 * exposing results through LiveData and callbacks. A successful profile response is parsed by
 * getAiInfo, which rebuilds cards before publishing aiInfo. The like, gallery and delete calls
 * read the mid from the loaded aiInfo, so they depend on a profile having loaded first. Network
 * failures and unsuccessful responses are routed to ErrorHandler.
 */
package com.prinerix.ailover.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.info.model.AiInfoCollectItem
import com.prinerix.ailover.info.model.AiInfoCollectListBean
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.info.model.Gallery
import com.prinerix.ailover.info.model.InfoVideo
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Holds the loaded AI info, a combined card list for display, and the result of deleting a DIY AI.
 * Every request sends the current mid, so set mid before calling any loader.
 */
class AiInfoViewModel : BaseViewModel() {

    /**
     * Written only by getAiInfo; toggleLike, likeGallery, likeVideo and deleteDiyAi read its mid
     * or value.
     */
    val aiInfo = MutableLiveData<AiInfoData>()

    val likeStatus = MutableLiveData<Boolean>()
    /**
     * Rebuilt on each successful profile parse: the galleryVideo first, if present, then all
     * images. It is a plain list, filled before aiInfo is set, so aiInfo observers can read it.
     */
    val cards = arrayListOf<Any>()
    /**
     * Set to false once a profile with a galleryVideo arrives; nothing here resets it to true.
     */
    var firstLoad = true

    /**
     * Sent as-is only by loadCollectRank; the like and delete calls take their mid from aiInfo
     * instead.
     */
    var mid = ""

    val cardList = ListLiveData<AiInfoCollectItem>()

    /**
     * 加载 AI 主页（/v2/ai/homepage），结果经 getAiInfo 解析后写入 aiInfo
     */
    fun loadAiInfo() {
        viewModelScope.launch {
            getAiInfoRequest(this@AiInfoViewModel, false, getString(R.string.in_network_requesting), true)
        }
    }

    fun loadCollectRank() {
        request({
            val params = HashMap<String,Any>().apply {
                this["mid"] = mid
            }
            NetworkApiService.postJsonBody<AiInfoCollectListBean>("/v1/ai/aiCardRank", params)
        }, {
            // The list object is filled in place, since the adapter holds it; a successful rank
            // load replaces the whole content rather than appending to it.
            cardList.updateList(it.list, true)
        }, {
            // Reported as a non-refresh failure, even though a successful load replaces the list.
            cardList.loadFailed(isRefresh = false)
        })

    }

    /**
     * 点赞/取消点赞当前 AI（/v2/ai/like），成功后翻转点赞状态并同步到其他页面
     */
    fun toggleLike(block: (AiInfoData)->Unit) {
        // With no profile loaded yet, this returns without a request and block is never called.
        val data = aiInfo.value ?: return
        viewModelScope.launch {
            aiLikeRequest(false, this@AiInfoViewModel, getString(R.string.in_network_requesting), true, data, data) {
                block(data)
            }
        }
    }

    // 删除aicard
    fun deleteCard(cardItem: GalleryItem, block: ()->Unit) {
        // A card with a null id sends no request and never calls block.
        cardItem.id?.let { id ->
            viewModelScope.launch {
                deleteCardRequest(false, this@AiInfoViewModel, getString(R.string.in_network_requesting), true, id, this@AiInfoViewModel, block)
            }
        }
    }

    /**
     * 点赞/取消点赞相册图片（imgType 1 日常，2 私密），mid 默认取已加载的 AI
     */
    fun likeGallery(gallery: Gallery, imgType: Int, mid: Long? = aiInfo.value?.mid, block: ()->Unit) {
        // The default mid is evaluated at call time, so it is null when no profile has loaded.
        viewModelScope.launch {
            likeVideoRequest(this@AiInfoViewModel, false, getString(R.string.in_network_requesting), true, gallery, imgType, mid, block)
        }
    }

    fun likeVideo(info: InfoVideo, mid: Long? = aiInfo.value?.mid, block: () -> Unit) {
        request({
            val map = HashMap<String, Any>()
            map["videoId"] = info.videoId
            // Type 2 removes an existing like and 1 adds one. For example, isLike true sends 2,
            // and on success the flag becomes false.
            map["type"] = if (info.isLike) 2 else 1

            // When no profile has loaded and no mid is passed, the key is left out of the body
            // entirely.
            mid?.let {
                //明细mid
                map["mid"] = it
            }
            NetworkApiService.postJsonBody<Any>(
                "/v1/ai/videoLike", map
            )
        }, {
            // Flipped only after the request succeeds, so a failed call leaves the local state
            // unchanged.
            info.isLike = !info.isLike
            block()
        })
    }

    /**
     * A failed response throws AppException inside viewModelScope, which is caught and passed to
     * ErrorHandler.
     */
    fun getAiInfo(it: BaseResponse<*>) {
        viewModelScope.launch {
            try { coroutineScope {
                if (it.isSuccess()) {
                    val data = it.responseData
                    var aiinfo: AiInfoData
                    // Generic responses arrive as a Gson LinkedTreeMap, so the map is
                    // re-serialized and parsed into AiInfoData.
                    if (data is LinkedTreeMap<*, *>) {
                        var jsonStr = JsonUtils.toJson(data)
                        aiinfo = GsonUtils.fromJson(jsonStr, AiInfoData::class.java)
                        // Empty privacy list is padded with placeholder entries up to privacyNum
                        if (aiinfo.privacy.isEmpty()) {
                            // For example, an empty privacy list with privacyNum 3 gains three
                            // Gallery("", false, -1) entries. A partly filled list is not padded.
                            repeat(aiinfo.privacyNum){
                                aiinfo.privacy.add(Gallery("",false,-1))
                            }
                        }
                        cards.clear()
                        aiinfo.galleryVideo?.let {
                            cards.add(it)
                            firstLoad = false
                        }

                    } else {
                        // Any responseData that is neither a map nor AiInfoData throws
                        // ClassCastException here, which the catch below reports.
                        aiinfo = data as AiInfoData
                        if (aiinfo.privacy.isEmpty()) {
                            repeat(aiinfo.privacyNum){
                                aiinfo.privacy.add(Gallery("",false,-1))
                            }
                        }
                        cards.clear()
                        aiinfo.galleryVideo?.let {
                            cards.add(it)
                            firstLoad = false
                        }

                    }

                    cards.addAll(aiinfo.images)
                    // Assigned last, so observers see an already padded privacy list and a rebuilt
                    // cards list.
                    aiInfo.value = aiinfo

                } else throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
            }
            } catch (e: Throwable) {
                e.message?.logMessage()
                e.printStackTrace()
                // Profile errors are always mapped with toast enabled, regardless of caller.
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, true))
            }
        }
    }

    fun deleteDiyAi(isShowDialog: Boolean, loadingMessage: String, isToast: Boolean = true) {
        viewModelScope.launch {
            // Only the dialog and the network call are inside runCatching. A response with a
            // failure code is handled in onSuccess by throwing AppException.
            runCatching {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                val map = HashMap<String, Any?>()

                // A null mid is allowed in the body, which is why the map takes Any? values.
                map["mid"] = aiInfo.value?.mid

                NetworkApiService.postJsonBody<Any>("/v1/ai/diyDelete", map)
            }.onSuccess {
                // Dismissal is posted on both outcomes, even when no dialog was shown.
                loadingChange.dismissDialog.postValue(false)
                try {
                    coroutineScope {
                        if (it.isSuccess()) {
                            val data = it.responseData
                            var aiinfo: Any
                            if (data is LinkedTreeMap<*, *>) {
                                var jsonStr = JsonUtils.toJson(data)
                                aiinfo = GsonUtils.fromJson(jsonStr, Any::class.java)
                            }


                            // The conversation is removed using the mid of the AI that was just
                            // deleted, which is still held in aiInfo.
                            TimDelegate.deleteConversation(aiInfo.value?.mid?.toString())

                            // Publishes the value 2 on the shared appViewModel so other screens
                            // observing aiListChange can react.
                            appViewModel.aiListChange.value = 2
                            // Set to true only after a successful deletion, as the completion
                            // signal for this view model's observers.
                            likeStatus.value = true


                        } else throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
                    }
                } catch (e: Throwable) {
                    e.message?.logMessage()
                    e.printStackTrace()
                    ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
                }
            }.onFailure {
                loadingChange.dismissDialog.postValue(false)
                // Logged with this class's simple name as the tag.
                it.message?.logMessage(this@AiInfoViewModel.javaClass.simpleName, true)
                it.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(it, isToast))
            }
        }
    }


}
