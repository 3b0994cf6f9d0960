/*
 * Checks each remote image URL through a callback and streams the answers as a flow. Once every
 * URL has answered, it shows a failure toast if none succeeded, or a saved toast and sets
 * picSavedToAlbum.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.util.PicSaveUtils
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun saveImages(urlList: ArrayList<String>) {
    var checkCount = 0
    var allHasPermission = false
    callbackFlow<Boolean> {
        var answered = 0
        urlList.forEach { remoteUrl ->
            PicSaveUtils.checkRemoteImage(remoteUrl) {
                trySend(it)
                // The last image's answer ends the flow, so collect and saveImages return.
                if (++answered == urlList.size) close()
            }
        }
        // With an empty list the flow closes at once, collect never runs and no toast is shown.
        if (urlList.isEmpty()) close()
        awaitClose()
    }.collect { // one result per image
        checkCount += 1
        allHasPermission = allHasPermission || it
        // For three URLs answering false, true, false, the third answer finds one true and shows
        // the saved toast.
        if (checkCount == urlList.size) {
            if (!allHasPermission) {
                ResourceUtils.showToast(R.string.pic_saved_failed)
                return@collect
            }
            ResourceUtils.showToast(R.string.has_saved_to_album)
            appViewModel.picSavedToAlbum.value = true

        }
    }
}
