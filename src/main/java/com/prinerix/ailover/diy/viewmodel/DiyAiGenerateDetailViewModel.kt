/*
 * Loads the generated images for a task and exposes them through resultLiveData, then offers copy
 * and save actions on that result. Assigning taskId starts the query, and while the task's status
 * is below 2 the images are swapped for four empty placeholders. Saving asks for permission first,
 * then checks each usable image URL and shows a single toast once all answers are in.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.copyToClipboard
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.diy.beans.GenerateResult
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.PicSaveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyAiGenerateDetailViewModel : BaseViewModel() {

    /**
     * Every assignment re-runs the query, even with the same id; assigning null does nothing
     * because the request returns early.
     */
    var taskId: Int? = null
        set(value) {
            field = value
            requestPicsByTaskId()
        }
    val resultLiveData = MutableLiveData<GenerateResult>()

    fun openSettings() {
        SettingActivity.openReport(AiApp.currentActivity, "0")
    }

    /**
     * The request shows no dialog and no error toast, so a failure leaves resultLiveData
     * unchanged.
     */
    fun requestPicsByTaskId() {
        if (taskId == null) return
        request({
            NetworkApiService.postJsonBody("/v1/ai/queryGenerateImage",
                hashMapOf("taskId" to taskId!!))
        }, { result: GenerateResult ->
            // Unfinished tasks show four placeholder images
            if (result.status < 2) {
                val images = arrayListOf<GenerateResultImage>()
                repeat(4) {
                    images.add(GenerateResultImage())
                }
                result.images = images
            }
            resultLiveData.value = result
        }, isShowDialog = false, loadingMessage = getString(R.string.in_network_requesting), isToast = false)
    }

    private fun startSaveInAlbum() {
        launchSaveInAlbum()
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    private fun launchSaveInAlbum() {
        viewModelScope.launch {
            var count = 0
            val images = arrayListOf<String>()
            // Keeps only images that have a non-empty URL and a reviewStatus below 2; with
            // statuses 0, 1 and 2, the first two are kept.
            resultLiveData.value?.images?.forEach {
                val url = it.url
                if (url.isNullOrEmpty()) {
                    return@forEach
                }
                if (it.reviewStatus >= 2) return@forEach
                images.add(url)
            }
            var exit = false

            // The last image's answer closes the flow, so collection ends. The toast depends on
            // the count.
            callbackFlow<Boolean> {
                // Counts the answers; once it equals images.size the flow closes, which ends the
                // collection below.
                var answered = 0
                images.forEach {
                    withContext(Dispatchers.IO) {
                        PicSaveUtils.checkRemoteImage(it.toImageUrl()) {
                            trySend(it)
                            if (++answered == images.size) close()
                        }
                    }
                }
                // With no usable images the flow closes at once, collect never runs, and no toast
                // appears.
                if (images.isEmpty()) close()
                awaitClose {

                }
            }.collect {
                count += 1
                // exit becomes true if any image answers true; for the answers false, true, false,
                // count reaches 3 with exit true, so the saved toast shows.
                exit = it || exit
                // One toast once every image has reported its result
                if (count == images.size) {
                    if (!exit) ResourceUtils.showToast(getString(R.string.pic_saved_failed))
                    else ResourceUtils.showToast(getString(R.string.has_saved_to_album))
                }
            }
        }

    }

    fun copyPrompt() {
        // With no result an empty string is copied, yet the success toast still shows.
        copyToClipboard(BaseApp.context, resultLiveData.value?.prompt ?: "")
        ResourceUtils.showToast(getString(R.string.copy_successful))
    }

    fun copyNegativePrompt() {
        copyToClipboard(BaseApp.context, resultLiveData.value?.negativePrompt ?: "")
        ResourceUtils.showToast(R.string.copy_successful)
    }

    fun copySeed() {
        copyToClipboard(BaseApp.context, resultLiveData.value?.seed?.toString() ?: "")
        ResourceUtils.showToast(R.string.copy_successful)
    }

    fun saveInAlbum() {
        // Saving starts only from inside the permission callback.
        PicSaveUtils.requestPermission {
            this.startSaveInAlbum()
        }
    }
}
