/*
 * Drives a free AI picture-generation screen: the user picks one local image (at least 500 px each
 * way), it is uploaded to obtain a server URL, and a generate request returns a task id.
 * startLoopResult then shows a seconds-based progress value and, every fifth second, calls
 * requestPicsByTaskId until a status 2 or 3 result arrives. The resultReceived flag is shared
 * between that loop and the query; requestGenerateAiPic resets it for each new task and the query
 * or signalResultReceived sets it to stop the loop. startLoopResult must only be called once
 * taskId holds a value. Drafts are stored in Analytics under a key built from sex and the current
 * user's uid.
 */
package com.prinerix.ailover.diy.viewmodel

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.diy.beans.DiyGeneratePicCache
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.beans.GenerateResult
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.beans.GenerateTaskBean
import com.prinerix.ailover.ext.getFinalPath
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.PermissionHelp
import com.prinerix.ailover.util.PictureStyles
import com.prinerix.ailover.web.WebViewActivity
import app.session.DiyConfigStore
import engine.GlideEngine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class DiyPicGenerateFreeViewModel : BaseViewModel() {
    /**
     * Stop flag for the polling loop in startLoopResult; requestGenerateAiPic clears it before
     * publishing a new taskId, and a final query result or signalResultReceived sets it.
     */
    var resultReceived: Boolean = false

    /**
     * Optional; sent only when non-empty, converted to an integer, so "12" is sent as 12 and a
     * non-numeric value such as "abc" is sent as 0.
     */
    var mid: String? = null

    /**
     * Body of the generate request; imageUrl comes from the server URL that uploadPic stores on
     * selectedItem, and is sent as "" if none is set.
     */
    fun buildParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["modelId"] = modelId
        params["prompt"] = prompt
        params["imageUrl"] = selectedItem.url ?: ""
        if (!mid.isNullOrEmpty()) {
            params["mid"] = mid?.toIntOrNull() ?: 0
        }
        return params
    }




    /**
     * Status above 2 counts as complete, status 2 only when every image has reviewStatus above 1,
     * and anything lower or a missing result does not; for example status 2 with image review
     * statuses 2, 2, 1, 2 gives false, and status 2 with null images also gives false.
     */
    val isResultComplete: Boolean get() {
        val res = generateResult.value ?: return false
        if (res.status <= 2) {
            if (res.status == 2) {
               val c = res.images?.all {
                    it.reviewStatus > 1
                } == true
               return c
            } else {
                return false
            }
        }else {
            return true
        }
    }

    /**
     * Written only by the sex setter, and only while firstStep is true.
     */
    val sexHint = StringObservableField()

    /**
     * updateCanGenerate reads this with !!, so it must already hold a value when that runs.
     */
    val previewUrl = StringLiveData()
    var selectedItem: GalleryItem = GalleryItem()
    val hint = StringLiveData()
    /**
     * Values of 0 or below mean no model is chosen; every assignment recomputes canGenerate.
     */
    var modelId = -1
        set(value) {
            field = value
            updateCanGenerate()
        }
    var prompt = ""
    val canGenerate = BooleanLiveData()
    /**
     * Set from the generate response; startLoopResult and requestPicsByTaskId both read it with
     * !!.
     */
    var taskId = IntLiveData()
    /**
     * Fires true when requestPicsByTaskId receives a status 2 or 3 result.
     */
    val resultEvent = EventLiveData<Boolean>()

    val imageRatio = StringLiveData()
    /**
     * Emits the list built by collectSelectedImages, with selected images at the front.
     */
    val selectedItems = EventLiveData<ArrayList<GalleryItem>>()
    val generateResult = MutableLiveData<GenerateResult>()
    /**
     * Number of seconds the polling loop has waited, emitted only up to 90.
     */
    val progress = EventLiveData<Int>()
    val cacheEvent = EventLiveData<DiyGeneratePicCache>()
    /**
     * Set after each final result: true when status is 2 and at least one image has reviewStatus
     * below 2.
     */
    val reviewComplete = BooleanObservableField()
    val actionText = StringObservableField()


    /**
     * Besides switching the action label, this decides whether sexHint follows sex, whether
     * collectSelectedImages demands a cover, and whether a final result clears the draft.
     */
    var firstStep = true
        set(value) {
            field = value
            actionText.set(getString(if (value) R.string.next else R.string.complete))
        }
    // 2 = female, 1 = male
    var  sex = if(DiyConfigStore.isFemale())
        2
    else   1
        set(value) {
            field = value
            if(firstStep) {
                sexHint.set(
                    ResourceUtils.getString(
                       R.string.the_sex_of_your_ai,
                        ResourceUtils.getString(
                            if(value == 2)

                                R.string.female_title
                            else
                                R.string.male_title

                        )
                    )
                )
            }
        }

    /**
     * Draft key per sex and user, e.g. sex 2 and uid "u1" give "diy_generate_pic_save_2_u1"; a
     * null uid is formatted as the text "null".
     */
    val saveKey get() = String.format("diy_generate_pic_save_%s_%s", sex.toString(), DiyConfigStore.getCurrentUserInfo().user?.uid)

    fun updateCanGenerate() {
        // Both conditions are needed: modelId 5 with an empty preview gives false, as does modelId
        // -1 with a preview.
        canGenerate.value = modelId > 0 && previewUrl.value!!.isNotEmpty()
    }

    /**
     * Wraps the locally picked file in a single LocalMedia labelled as JPEG and opens the
     * library's preview at index 0; nothing happens when there is no current activity.
     */
    fun previewImage() {
        val list = ArrayList<LocalMedia>()
        val media = LocalMedia()
        media.path = selectedItem.nativeUrl
        media.realPath = selectedItem.nativeUrl
        media.mimeType = "image/jpeg"
        list.add(media)


        AiApp.currentActivity?.let {
            PictureSelector.create(it)
                .openPreview()
                .setSelectorUIStyle(PictureStyles.createDefaultPictureStyle(it))
                .setImageEngine(GlideEngine.createGlideEngine())
                .isAutoVideoPlay(false)
                .startActivityPreview(0, false, list)
        }
    }


    fun startLoopResult() {

        viewModelScope.launch {
            val taskId = taskId.value
            // Placeholder result with status 1 and four empty images, so the screen can show four
            // slots before the server answers.
            generateResult.value = GenerateResult(
                model = null,
                taskId = taskId!!,
                status = 1,
                progressProcess = -1,
                progressMsg = "",
                nickname = "",
                picRatio = null,
                avatar = "",
                reviewStatus = 0,
                images = ArrayList<GenerateResultImage>().apply {
                   repeat(4) {
                       add(GenerateResultImage())
                   }
                })
            // Counts seconds; the loop does not end on its own and only stops when resultReceived
            // becomes true.
            var i = 0
            while (true) {
                if (!resultReceived) {

                    // Progress freezes at 90 while polling continues.
                    if (i <= 90) {

                        progress.value = i
                    }

                    delay(1000)
                    i++

                    if (i % 5 == 0 && !resultReceived) {////轮询
                        requestPicsByTaskId()
                    }
                } else {

                    break
                }

            }
        }

    }

    /**
     * Lets a caller stop the loop; it exits on its next iteration, after the current delay
     * finishes.
     */
    fun signalResultReceived() {
        resultReceived = true
    }


    fun openGalleryWithCurrent() {
        AiApp.currentActivity?.let {
            openGallery(it)
        }
    }


    //图片选择
    fun openGallery(activity: Activity) {
        // Opens a single-image picker with a camera entry that returns as soon as one image is
        // chosen.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(true)
                .setSelectorUIStyle(PictureStyles.createCustomPictureStyle(activity))
                .setMaxSelectNum(1)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    fun requiredPermissions(): ArrayList<String> {
                        return arrayListOf(
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"
                        )
                    }
                    // Checks the fixed list from requiredPermissions rather than the permissions
                    // passed in; a null array or a fragment without context gives false.
                    override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {

                        return if (permissionArray != null) {
                            fragment?.context?.let {

                                PermissionHelp.hasPermissions(it, *requiredPermissions().toTypedArray())
                            }
                                    ?: false
                        } else {

                            false
                        }

                    }

                    // Asks for storage first and only then for the camera; the reported result
                    // needs storage granted and either the camera granted or the camera absent
                    // from the requested array. A null array returns without calling back.
                    override fun requestPermission(fragment: Fragment?, permissionArray: Array<out String>?, call: OnRequestPermissionListener?) {
                        if (permissionArray == null) {
                            return
                        }
                        fragment?.let {
                            it.context?.let { c ->
                                PermissionHelp.requestPermission(c, arrayListOf("android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"), getString(R.string.storage), getString(R.string.permission_album), { _, granted ->
                                        PermissionHelp.requestPermission(c, arrayListOf("android.permission.CAMERA"), getString(R.string.camera), getString(R.string.permission_camera), { permissions, cameraGranted ->
                                            call?.onCall(permissions.toTypedArray(), granted && (cameraGranted || "android.permission.CAMERA" !in permissionArray))
                                        })


                                })
                            }
                        }
                    }
                })
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Rejects images under 500 px on either side, e.g. 480x800 only shows a
                        // toast; reads the first entry, as the picker allows a single selection.
                        if (result[0].width < 500 || result[0].height < 500) {
                            ResourceUtils.showToast(R.string.pic_too_small_tips)
                        } else {
                            // Ratio text such as "1080:1920", also stored on the new item for
                            // drafts.
                            imageRatio.value =
                                "${result[0].width}:${result[0].height}"
                            // A fresh item has no server URL, so generateOrUpload will upload this
                            // image before generating.
                            selectedItem = GalleryItem()
                            selectedItem.nativeUrl = result[0].getFinalPath()
                            selectedItem.mimeType = result[0].mimeType
                            selectedItem.nativePicRatio = imageRatio.value
                            previewUrl.value = result[0].getFinalPath()
                            updateCanGenerate()
                        }

                    }

                    override fun onCancel() {
                    }
                })
    }

    //生成
    fun requestGenerateAiPic() {
        var hint: String = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            val result = try {
                NetworkApiService.request<Any>("/v1/ai/diyGenerateImage", buildParams())
            } catch (e: Throwable) {
                // The loading dialog is dismissed on both the failure and success paths.
                loadingChange.dismissDialog.postValue(false)
                e.message?.let {
                    LogUtil.debug(it, this@DiyPicGenerateFreeViewModel.javaClass.simpleName, true)
                }
                e.printStackTrace()
                ExceptionMapper.toAppException(e, true).also {
                    ErrorHandler.handleException(it)
                    // For error code 1712 the recharge web page is opened on the current activity.
                    if(it.errorCode == 1712) {
                        WebViewActivity.start(
                            AiApp.currentActivity!!,
                            ApiPaths.getRechargeUrl()
                        )
                    }
                }
                return@launch
            }
            loadingChange.dismissDialog.postValue(false)
            try {
                // Runs inside coroutineScope so the AppException thrown for an unsuccessful
                // response reaches the catch below.
                coroutineScope {
                    if (!result.isSuccess()) {
                        throw AppException(result.responseCode, result.responseMsg, result.responseMsg)
                    }
                    val s = result.responseData!!
                    // With the generic type Any the data may arrive as a Gson LinkedTreeMap, which
                    // is re-serialized and parsed into GenerateTaskBean; anything else is cast
                    // directly.
                    val t =
                        if (s is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(
                                JsonUtils.toJson(s),
                                GenerateTaskBean::class.java
                            )
                        } else {
                            s as GenerateTaskBean
                        }
                    // Cleared before taskId is published so a loop started for the new task is not
                    // stopped by the previous task's result.
                    resultReceived = false
                    DiyConfigStore.getCurrentUserInfo().apply {
                        this.diyGILeft = t.diyGILeft

                    }
                    taskId.value = t.taskId
                }
            } catch (e: Throwable) {
                e.message?.let {
                    LogUtil.debug(it)
                }
                e.printStackTrace()
                ExceptionMapper.toAppException(e, true).also {
                    ErrorHandler.handleException(it)
                    if(it.errorCode == 1712) {
                        WebViewActivity.start(
                            AiApp.currentActivity!!,
                            ApiPaths.getRechargeUrl()
                        )
                    }
                }
            }

        }
    }

    fun requestPicsByTaskId() {
        // Returns early when taskId is 0 or below; taskId must already be set, as it is read with
        // !!.
        if (taskId.value!! <= 0) {
            return
        }
        val hint: String = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            val result = try {
                NetworkApiService.request<Any>(
                    "/v1/ai/queryGenerateImage",
                    hashMapOf(
                        "taskId" to taskId.value!!
                    )
                )
            } catch (e: Throwable) {
                loadingChange.dismissDialog.postValue(false)
                e.message?.let {
                    LogUtil.debug(it, this@DiyPicGenerateFreeViewModel.javaClass.simpleName, true)
                }
                e.printStackTrace()
                ExceptionMapper.toAppException(e, false).also {
                    ErrorHandler.handleException(it)
                }
                return@launch
            }
            loadingChange.dismissDialog.postValue(false)
            try {
                coroutineScope {
                    if (!result.isSuccess()) {
                        throw AppException(result.responseCode, result.responseMsg, result.responseMsg)
                    }
                    val data = result.responseData!!
                    val t =
                        if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(
                                JsonUtils.toJson(data),
                                GenerateResult::class.java
                            )
                        } else {
                            data as GenerateResult
                        }

                    // Only statuses 2 and 3 are treated as final; other statuses change nothing,
                    // so the loop keeps polling.
                    if (t.status in  2..3) {
                        // A status 3 result without images gets four empty placeholders, so the
                        // screen still shows four slots.
                        if(t.status == 3
                            && t.images.isNullOrEmpty()) {

                            t.images = ArrayList<GenerateResultImage>().apply {
                                repeat(4) {
                                    add(GenerateResultImage())
                                }
                            }
                        }
                        generateResult.value = t
                        resultEvent.value = true
                        // Stops the polling loop in startLoopResult.
                        resultReceived = true
                        ResourceUtils.showToast(t.result)
                        reviewComplete.set( t.status == 2 && t.images?.any { it.reviewStatus < 2 } == true)
                        DiyConfigStore.getCurrentUserInfo().apply {
                            this.diyGILeft = t.diyGILeft
                        }
                        // After the first step, a final result clears the saved draft for the
                        // current key.
                        if(!firstStep) {
                            Analytics.put(saveKey, "")
                        }
                    }
                }
            } catch (e: Throwable) {
                e.message?.let {
                    LogUtil.debug(it)
                }
                e.printStackTrace()
                ExceptionMapper.toAppException(e, false).also {
                    ErrorHandler.handleException(it)
                }
            }

        }
    }

    /**
     * Shows the loading dialog, uploads the local file with type 3 under the "data" field, stores
     * the returned id and URL, and then starts generation; on failure no generate request is sent.
     */
    fun uploadPic() {
        var hint: String = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            val result = try {
                loadingChange.showDialog.postValue(hint)
                val f = File(selectedItem.nativeUrl ?: "")
                NetworkApiService.uploadFile<Any>(
                    "/v1/ai/diyUpload",
                    f,
                    selectedItem.mimeType!!,
                    hashMapOf<String, Any>("type" to 3),
                    "data"
                )
            } catch (e: Throwable) {
                loadingChange.dismissDialog.postValue(false)
                e.message?.let {
                    LogUtil.debug(it, this@DiyPicGenerateFreeViewModel.javaClass.simpleName, true)
                }
                e.printStackTrace()
                ExceptionMapper.toAppException(e, true).also {
                    ErrorHandler.handleException(it)
                }
                return@launch
            }
            loadingChange.dismissDialog.postValue(false)
            try {
                coroutineScope {
                    if (!result.isSuccess()) {
                        throw AppException(result.responseCode, result.responseMsg, result.responseMsg)
                    }
                    val s = result.responseData!!
                    val t = if (s is LinkedTreeMap<*, *>) {
                        GsonUtils.fromJson(
                            JsonUtils.toJson(s),
                            GalleryItem::class.java
                        )
                    } else {
                        s as GalleryItem
                    }

                    // Only id and url are copied, so the local path, mime type and ratio stay on
                    // the item for drafts and previews.
                    selectedItem.id = t.id
                    selectedItem.url = t.url
                    requestGenerateAiPic()
                }
            } catch (e: Throwable) {
                e.message?.let {
                    LogUtil.debug(it)
                }
                e.printStackTrace()
                ExceptionMapper.toAppException(e, true).also {
                    ErrorHandler.handleException(it)
                }
            }

        }
    }

    // 清空草稿
    fun clearDraft() {
        // Overwrites the draft for the current key instead of deleting it.
        Analytics.put(saveKey, "")
    }

    /**
     * Returns without changes when no cached object can be parsed; otherwise emits the cache,
     * restores the image, and sets modelId through its setter.
     */
    fun restoreDraft() {
        val t = GsonUtils.fromJson(
            Analytics.getString(saveKey),
            DiyGeneratePicCache::class.java
        )
            ?: return

        cacheEvent.value = t
        t.galleryItem?.let {
            selectedItem = it
            // Prefers the uploaded server URL and falls back to the local path.
            previewUrl.value = it.url ?: (it.nativeUrl ?: "")
            imageRatio.value = it.nativePicRatio ?: ("")
        }
        modelId = t.modelId
        updateCanGenerate()
    }

    /**
     * Keeps only images with reviewStatus below 2 and a positive galleryId and marks them as
     * generated items with status 2. Selected images are inserted at index 0, so for A, B
     * (selected), C the list is B, A, C.
     */
    fun collectSelectedImages() {
        val selectedList = ArrayList<GalleryItem>()
        var hasSelection = false

        generateResult.value?.images
            ?.filter { it.reviewStatus < 2 && (it.galleryId ?: 0) > 0 }
            ?.forEach { image ->
                val item = GalleryItem().apply {
                    id = image.galleryId
                    url = image.url
                    generateImg = true
                    status = 2
                }
                if (image.isSelected) {
                    hasSelection = true
                    selectedList.add(0, item)
                } else {
                    selectedList.add(item)
                }
            }

        // On the first step at least one selected image is required as a cover; later steps emit
        // the list even with no selection.
        if (!hasSelection && firstStep) {
            ResourceUtils.showToast(getString(R.string.please_set_a_cover))
        } else {
            selectedItems.value = selectedList
        }
    }

    fun clearGenerateResult() {
        generateResult.value = null
    }

    /**
     * Uploads first when there is no server URL yet; uploadPic then calls requestGenerateAiPic
     * itself.
     */
    fun generateOrUpload() {
        if (selectedItem.url.isNullOrEmpty()) {
            uploadPic()
        } else {
            requestGenerateAiPic()
        }
    }

    /**
     * Saves modelId, prompt and selectedItem under saveKey; since the key includes sex, each sex
     * has its own draft.
     */
    fun saveDraft() {
        Analytics.put(
            saveKey,
            GsonUtils.toJson(
                DiyGeneratePicCache(
                    modelId,
                    prompt,
                    selectedItem

                )
            )
        )
    }

    /**
     * Emptying the preview makes canGenerate false.
     */
    fun clearPreview() {
        previewUrl.value = ""
        updateCanGenerate()
    }


}
