/*
 * Backs a screen for editing a user-made AI character. It loads the character into aiInfo and the
 * shared DIY config into DiyConfigStore, then sends category, voice, public-state and gallery
 * changes through request and ApiManager. modifyDiy needs aiInfo, so change calls do nothing until
 * requestAiInfo has succeeded. Results reach the view through LiveData and events. Gallery saving
 * takes one of two paths, chosen by a user config flag, and both end in requestSaveGallery, which
 * posts saveEvent on success.
 */
package com.prinerix.ailover.diy.viewmodel

import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.session.DiyConfigStore
import app.session.UserConfigStore
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.flyjingfish.openimagelib.enums.MediaType
import com.flyjingfish.openimagelib.OpenImage
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.dialog.SelectAIVoiceDialog
import com.prinerix.ailover.dialog.TagBottomDialog
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.ApiManager
import com.prinerix.ailover.diy.beans.DiyInfoItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EditDiyInfoViewModel : BaseViewModel() {
    /**
     * Set only by a successful requestAiInfo; modifyDiy reads its id and is a no-op while it is
     * null.
     */
    val aiInfo = ObservableField<AiInfoBean>()
    val tags = ArrayList<DiyInfoItem>()
    val galleryItems = ArrayList<GalleryItem>()

    /**
     * Builds a preview of at most three items with the cover first; e.g. [A, B, C, D(cover)] gives
     * A, B, C, then D is put at index 0 and the fourth entry is dropped, leaving [D, A, B].
     */
    val previewItems: List<GalleryItem>
        get() {
            val res = ArrayList<GalleryItem>()
            galleryItems.forEach {
                if (it.isCover) res.add(0, it)
                else {
                    if (res.size < 3) res.add(it)
                }
            }
            if (res.size > 3) {
                res.removeLast()
            }

            return res
        }




    val categoryStatus = IntLiveData()
    val voiceStatus = IntLiveData()
    val selectedIds = ListLiveData<Int>()
    var selectedVoice = 0
    val coverStatus = IntLiveData()
    val stateEvent = EventLiveData<Boolean>()
    val publicStatus = BooleanLiveData()
    var mid: String? = null
    val galleryEvent = EventLiveData<List<GalleryItem>>()
    val saveEvent = EventLiveData<Boolean>()

    fun previewAvatar(v: View) {
        // Always a one-element list; a missing headPic yields an empty URL rather than an empty
        // list.
        val list =
            arrayListOf(aiInfo.get()?.headPic?.let { ImageLoaderUtil.resolveUrl(it) } ?: "")

        OpenImage.with(v.context)
            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
            .setClickImageView(v as ImageView)
            .setShowSrcImageView(false)
            .setImageUrlList(list, MediaType.IMAGE)
            .show()
    }

    fun requestSaveGallery(
        list: List<GalleryItem>,
        coverId: Int? = null,
    ) {
        request({
            // An explicit coverId wins and no URL is sent; otherwise the URL of the first item
            // flagged as cover is used, which may be null for an item not yet uploaded.
            val coverUrl = if (coverId != null) null else list.find { it.isCover }?.url
            // Items without a server id are dropped from the id list.
            ApiManager.save(list.mapNotNull { it.id }, coverUrl, coverId)
        }, {
            saveEvent.postValue(true)
        })
    }

    fun requestAiInfo(mid: String) {
        // applyAiInfoResponse runs inside the request block, before the success callback sets
        // aiInfo.
        request({ ApiManager.aiInfo(mid).also { applyAiInfoResponse(it, this, mid) } }, { data ->
            aiInfo.set(data)
            // The AI counts as public when its type is 2.
            publicStatus.value = data?.type == 2
        })
    }

    fun requestDiyConfig() {
        // The config is fetched at most once per app process; a null response leaves the store
        // empty, so the next call retries.
        if (DiyConfigStore.currentDiyConfig == null) {
            request({ ApiManager.getDiyInfoConfig() }, { data ->
                data?.let { DiyConfigStore.currentDiyConfig = it }
            })
        }
    }

    fun changeCategory(v: View) {
        // Nothing happens when the config or its category list is missing.
        DiyConfigStore.currentDiyConfig?.categoryList?.let {
            // The current category, or 0 when unknown, is passed as the preselected choice.
            val list = listOf(aiInfo.get()?.category ?: 0)

            TagBottomDialog(
                v.context,
                list,
                getString(R.string.change_classification),
                DiyConfigStore.currentDiyConfig!!.categoryList
            ) { selectList ->
                if (selectList.isNotEmpty()) {
                    // Only the first selected tag is used, even if several are returned.
                    val id = selectList[0].id
                    // categoryStatus changes only after the server accepts the change.
                    modifyDiy(categoryId = id) {
                        categoryStatus.postValue(id)
                    }
                }
            }.show()
        }
    }

    fun changeVoice(v: View) {
        // Rejects repeated taps on the same view within the debounce window.
        if (DebouncingUtils.isValid(v)) {

            SelectAIVoiceDialog(v.context,
                getString(R.string.change_voice),
                aiInfo.get()?.voiceId ?: 0, selectedVoice
            ) { dialog, it ->
                modifyDiy(voiceId = it) {
                    voiceStatus.postValue(it)
                    // The dialog stays open if the request fails, because dismissal happens only
                    // in the success callback.
                    dialog.dismiss()
                }
            }.show()
        }
    }

    fun switchPublicState(isPublic: Boolean) {
        // Setting the same state again shows no dialog and sends no request.
        if (isPublic == publicStatus.value) return

        // Without a current activity no dialog can be shown, so the switch is silently ignored.
        AiApp.currentActivity?.let {
            val status = getString(if (isPublic) R.string.public_title else R.string.private_owned_title)

            NormalDialog
                .Builder(it)
                .setMessage(
                    ResourceUtils.getString(
                        R.string.diy_edit_ai_once_a_day_tips,
                        aiInfo.get()?.nickname ?: "",
                        status
                    )
                )
                .setPositiveText(R.string.change)
                .setConfirmListener { view ->
                    modifyDiy(type = if (isPublic) 2 else 1) {
                        // publicStatus is updated only after success; dismissing the dialog leaves
                        // it unchanged.
                        publicStatus.value = isPublic
                        ResourceUtils.showToast(ResourceUtils.getString(R.string.has_changed_status, status))
                    }
                }
                .build().show()
        }
    }

    fun modifyDiy(
        nickname: String? = null,
        type: Int? = null,
        categoryId: Int? = null,
        introduction: String? = null,
        prompt: String? = null,
        speakingStyle: String? = null,
        headPic: String? = null,
        coverImage: String? = null,
        voiceId: Int? = null,
        block: () -> Unit,
    ) {
        // All parameters are forwarded as given, so a caller sets only the fields it changes and
        // leaves the rest null.
        aiInfo.get()?.let {
            request({
                // A missing id is sent as an empty string.
                ApiManager.modifyDiyInfo(
                    it.id ?: "",
                    nickname,
                    type,
                    categoryId,
                    introduction,
                    prompt,
                    speakingStyle,
                    headPic,
                    coverImage,
                    voiceId
                )
            }, {
                // The callback runs only on success, so callers update their LiveData only after
                // the server accepts.
                block()
            })
        }
    }


    fun putIfNotNull(map: HashMap<String, Any>, key: String, value: Any?) {
        // A null value leaves the map untouched, including any earlier value for that key.
        value?.let { map[key] = it }
    }

    fun saveGalleryItems(gl: List<GalleryItem>) {
        // When this flag is set, local pictures must be uploaded and audited before the gallery
        // can be saved.
        if (UserConfigStore.getUserBaseConfig()?.isHideGI == true) {
            // Upload the local pictures first, then save the gallery
            viewModelScope.launch {
                try {
                    loadingChange.showDialog.postValue(ResourceUtils.getString(R.string.pic_uploading))
                    val unPassUrlList = ArrayList<String>()
                    var errorMsg: String? = null
                    val jobs = ArrayList<Deferred<Unit>>()
                    var coverItem: GalleryItem? = null
                    gl.forEachIndexed { _, item ->
                        if (item.isCover) coverItem = item
                        // Only items without a server id are uploaded; each upload runs as a
                        // separate IO job.
                        if (item.id == null) {
                            jobs.add(async(Dispatchers.IO) {
                                val result = ApiManager.uploadGalleryPic(item.nativeUrl ?: "")
                                // A passed audit gives the item its server id and URL in place, so
                                // the list passed to requestSaveGallery already holds them.
                                if (result?.auditStatus == true) {
                                    item.id = result.id
                                    item.url = result.url
                                } else {
                                    unPassUrlList.add(item.nativeUrl ?: "")
                                    if (!result?.message.isNullOrEmpty()) errorMsg = result?.message
                                }
                            })
                        }
                    }

                    // All uploads finish before the cover and failure checks, so an exception from
                    // any job lands in the catch below.
                    jobs.forEach { it.await() }

                    // If no cover is found, the uploads have still run; the loading dialog is
                    // dismissed.
                    if (coverItem == null) {
                        ResourceUtils.showToast(R.string.set_cover_please)
                        loadingChange.dismissDialog.postValue(false)
                        return@launch
                    }

                    if (unPassUrlList.isNotEmpty()) {
                        // Rejected pictures are removed by their local path and the reduced list
                        // is sent back to the view; nothing is saved.
                        galleryEvent.value = gl.filter { it.nativeUrl !in unPassUrlList }
                        ResourceUtils.showToast(errorMsg)
                        loadingChange.dismissDialog.postValue(false)
                        return@launch
                    }

                    // A cover that was just uploaded now has its id, which requestSaveGallery
                    // sends as coverId.
                    requestSaveGallery(gl, coverItem?.id)
                } catch (e: Exception) {
                    ResourceUtils.showToast(R.string.pic_save_failed_retry)
                    loadingChange.dismissDialog.postValue(false)
                }
            }

            return
        }

        val notSavedList = ArrayList<Int>()
        var cover: GalleryItem? = null
        gl.forEach {
            // Items without an id but with a positive generateId must be registered before the
            // gallery is saved.
            if (it.id == null && it.generateId > 0) {
                notSavedList.add(it.generateId)
            }

            if (it.isCover) cover = it
        }

        // A cover is required; without one nothing is sent.
        if (cover == null) {
            ResourceUtils.showToast(getString(R.string.set_cover_please))
            return
        }

        if (notSavedList.isNotEmpty()) {
            // The gallery is saved only after the registration succeeds.
            // The handler gives the registered items their ids, then saves the gallery.
            request({ ApiManager.modifyDiyGallery(notSavedList).also {
                // Runs inside the request block, so the gallery save starts only after
                // modifyDiyGallery returns without error; the success callback is left empty.
                GalleryModifySuccessHandler(it, gl.toMutableList(), this, cover, notSavedList)()
            } }, {
            })
        } else requestSaveGallery(gl, cover?.id)
    }
}
