/*
 * Drives an AI picture generation screen: it fetches the generation config, restores the last
 * parameters saved for this user and type, and then submits a generation task. On generate, the
 * reference image is uploaded first if it has no remote url yet, and only then is the task
 * requested. A positive task id caches the parameters and starts a coroutine loop that ticks
 * progress each second and polls the task every fifth second until `generateDone` turns true.
 * `taskId`, `generateDone` and `result` are the state shared between the request, the loop and the
 * polling calls.
 */
package com.prinerix.ailover.diy.viewmodel

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.BarUtils
import com.flyjingfish.openimagelib.enums.MoreViewShowType
import com.flyjingfish.openimagelib.OpenImage
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.diy.beans.GenerateConfig
import com.prinerix.ailover.diy.beans.GenerateResult
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.beans.GenerateStyle
import com.prinerix.ailover.ext.openGallery
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.model.OpenLocalMedia
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.PicSaveUtils
import com.prinerix.ailover.dialog.InputTipsPopup
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.web.WebViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.session.DiyConfigStore
import com.flyjingfish.openimagelib.beans.CloseParams
import kotlin.random.Random

class DiyAiGeneratePicViewModel : BaseViewModel() {

    var selectedStyle: GenerateStyle? = null
    var hdRestore:Boolean = false
    var config: GenerateConfig? = null

    /**
     * Fixed when the view model is built: 2 when the store reports female, otherwise 1. It is sent
     * with the config request and is part of the cache key.
     */
    var generateType = if (DiyConfigStore.isFemale()){
        2
    }else{
        1
    }


    var desc:StringObservableField = StringObservableField()
    val styleList = MutableLiveData<List<GenerateStyle>>()

    val prompt = StringObservableField()

    val promptSuggestion = StringLiveData()

    /**
     * Stays -1 until a config with prompts arrives; rotating from -1 moves to index 0.
     */
    internal var promptIndex = -1

    val negativePrompt = StringObservableField()

    val negativePromptLive = StringLiveData()

    /**
     * Kept as text; `buildGenerateParams` sends -1 when it is not a whole number, so "abc" and ""
     * both become -1.
     */
    val seed = StringObservableField("-1")

    val canGenerate = BooleanLiveData()

    /**
     * Holds the raw map restored from the cache, with numbers as Double.
     */
    val cachedParams = MutableLiveData<HashMap<String,Any>>()

    var size = 3

    val referImage = MutableLiveData<OpenLocalMedia?>()

    var taskId = IntLiveData()

    val generateDone = BooleanLiveData()

    val result = MutableLiveData<GenerateResult?>()

    val progress = EventLiveData<Int>()


    fun getGenerateConfig(){
        request({
            // The handler fills the styles, cost tips and negative prompt and restores the cache.
            RequestCreators.generateConfRequest(generateType).also { handleGenerateConfigResponse(it, this@DiyAiGeneratePicViewModel) }
        }, {
            it?.let {
                config = it
                if (it.prompt.isNotEmpty()) {
                    // Starts the suggestions at a random prompt; with 4 prompts the index is 0 to
                    // 3.
                    val index = Random.nextInt(it.prompt.size)
                    promptIndex = index
                    promptSuggestion.value = it.prompt[index]
                }
            }
            loadByCache()
        }, isShowDialog = true)
    }


    fun clearReferImage(){
        referImage.value = null
        updateCanGenerate()
    }

    /**
     * The same map feeds the request and the cache, so the keys read back in `loadByCache` must
     * match these. `modelId` is -1 when no style is chosen, and `imageUrl` is null until the
     * reference image has been uploaded.
     */
    fun buildGenerateParams(): HashMap<String,Any?> {
        val params = HashMap<String, Any?>().apply {
            put("modelId", selectedStyle?.id ?: -1)
            put("prompt", prompt.get())
            put("size", size)
            put("seed", seed.get().toIntOrNull() ?: -1)
            put("hdRestore",hdRestore)
            put("negativePrompt", negativePrompt.get())
            put("imageUrl", referImage.value?.imageUrl )
        }
        return params
    }

    fun updateCanGenerate() {
        // Generating needs a style plus either a prompt or a reference image; a reference image
        // alone is enough.
        canGenerate.value = (selectedStyle!=null && (prompt.get().isNotEmpty() ||  referImage.value!=null ))
    }


    fun clickGenerateAiPic() {

        // The notice is keyed per user id and shows only once; the flag is set before the dialog
        // opens, so closing it without continuing still counts as shown.
        if (!Analytics.getBoolean("isShowGenerateDialog_${DiyConfigStore.getCurrentUid()}", false)) {
            Analytics.put("isShowGenerateDialog_${DiyConfigStore.getCurrentUid()}", true)

            val isVip = DiyConfigStore.getCurrentUserInfo().vip?.isVip == true

            DialogFactory.showAiGenerateNotice(
                AiApp.currentActivity,
                if (isVip) config?.vipTips else config?.tips
            ) {
                // 继续后的动作
                uploadReferImg()

            }
        }else {
            uploadReferImg()
        }
    }

    // Uploads the reference image first when it has no remote url yet, then generates
    private fun uploadReferImg() {
        val image = referImage.value
        // The url from the upload is stored on the same `OpenLocalMedia`, so a retry after a
        // failed generate request skips the upload.
        if (image!=null && image.imageUrl.isNullOrEmpty()){
            loadingChange.showDialog.value = getString(R.string.pic_uploading)
            request({
                RequestCreators.uploadReferImgRequest(image.localMedia)
            }, {
                image.imageUrl = it.url
                requestGenerateAiPic()
            }, isShowDialog = true)
        }else{
            requestGenerateAiPic()
        }
    }

    fun startLoopResult() {
        viewModelScope.launch {
            // Publishes a placeholder task with four empty images (0..3 inclusive) so the screen
            // shows four slots before the first poll returns.
            result.value = GenerateResult(
                null,
                taskId.value!!,
                1,
                -1,
                "",
                "",
                null,
                "",
                0,
                ArrayList<GenerateResultImage>().apply {
                    for (i in 0..3){
                        this.add(GenerateResultImage())
                    }
                }
            )

            // `i` counts seconds. Progress is published only while `i` is at most 90, so it halts
            // at 90 until the task is done. Polls fire when `i` reaches 5, 10, 15 and so on, which
            // is every five seconds.
            var i = 0
            // The loop only ends when `generateDone` becomes true; the `!!` throws if the value is
            // still null.
            while (!generateDone.value!!) {
                if (i <= 90 && !generateDone.value!!) {
                    progress.value = i
                }

                delay(1000)

                i++
                if (!generateDone.value!! && (i % 5 == 0)) {
                    requestPicsByTaskId()
                }
            }
        }
    }

    /**
     * Gives one cache entry per generate type and user, e.g. "generateCache_1_<uid>"; a null uid
     * is formatted as "null".
     */
    fun getCacheKey() = String.format("generateCache_%s_%s",generateType.toString(),DiyConfigStore.getCurrentUserInfo().user?.uid)

    internal fun loadByCache() {
        Analytics.getString(getCacheKey())?.takeIf { it.isNotEmpty() }?.let {

            // Gson parses a plain map with every number as a Double, which is why `modelId` and
            // `seed` are cast to Double below.
            val data = GsonUtils.fromJson(it, HashMap::class.java) as HashMap<String, Any>

            cachedParams.value = data


            // Only the matching style is flagged; flags already set on other styles are left as
            // they are.
            data?.get("modelId")?.let {
                val id = (it as Double).toInt()
                styleList.value?.let {

                    it.forEach {
                        if (it.id == id) {
                            it.isSelected = true
                            selectedStyle = it
                        }
                    }
                }

                // Reassigning the same list makes observers redraw the new selection.
                styleList.value = styleList.value
            }

            // The cached prompt comes back as a suggestion, not as the prompt field itself.
            data?.get("prompt")?.let {
                promptSuggestion.value = it.toString()
            }

            data?.get("seed")?.let {
                seed.set(((it as Double).toInt()).toString())
            }


            data?.get("negativePrompt")?.let {
                if (it.toString().isNotEmpty()){
                    negativePromptLive.value = it.toString()
                }

            }

            // Rebuilds the reference image from the saved path and keeps its cached url, so it is
            // not uploaded again.
            data?.get("localPath")?.let {
                val localMedia = LocalMedia.generateLocalMedia(
                    BaseApp.instance,
                    data["localPath"]?.toString()
                )

                val openLocalMedia = OpenLocalMedia(localMedia)

                data["imageUrl"]?.let {
                    openLocalMedia.imageUrl = data["imageUrl"].toString()
                }

                referImage.value = openLocalMedia
            }

            // Recomputes `canGenerate` 500 ms later rather than right away.
            viewModelScope.launch {
                delay(500)
                updateCanGenerate()
            }
        }
    }

    /**
     * Runs only after a task id above zero is returned. The local path uses the compressed file
     * when there is one, otherwise the real path.
     */
    fun saveCache() {
        val params = buildGenerateParams()
        params["localPath"] = referImage.value?.localMedia?.run {
            compressPath ?: realPath
        }

        Analytics.put(
            getCacheKey(),
            GsonUtils.toJson(params)
        )
    }

    fun clearCache() {
        Analytics.remove(getCacheKey())
    }


    /**
     * Cycles through the suggestions: with 3 prompts the index goes 0, 1, 2 and then back to 0.
     */
    fun rotatePromptSuggestion() {
        config?.let {
            if (it.prompt.isEmpty()) return@let
            if (promptIndex >= it.prompt.size -1 ) {
                promptIndex = 0
            }else{
                promptIndex++
            }
            promptSuggestion.value = config!!.prompt[promptIndex]
        }
    }

    fun saveInAlbum() {
        PicSaveUtils.requestPermission {
            save()
        }
    }

    /**
     * Only selected images that have a url are saved, each converted with `toImageUrl`.
     */
    fun save() {
        val shareUrlList = arrayListOf<String>()
        result.value?.images?.forEach {
            if (it.isSelected && it.url != null) {
                shareUrlList.add(it.url!!.toImageUrl())
            }
        }

        viewModelScope.launch { saveImages(shareUrlList) }
    }

    fun pickOrEditReferImage(view: View) {
        if (referImage.value==null){
            // Only the first picked item is used.
            view.context.openGallery(SelectMimeType.ofImage(), isCompress = true, callbackListener = object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.get(0)?.let {
                        // Both sides must be at least 500 px, so an 800×400 image is rejected with
                        // a toast.
                        if (it.width>=500 && it.height >=500){
                            referImage.value = OpenLocalMedia(it)
                            updateCanGenerate()
                        }
                        else {
                            ResourceUtils.showToast(R.string.pic_too_small_tips)
                        }
                    }
                }

                override fun onCancel() {

                }

            })
        }else {
            // When an image is already set, tapping previews it full screen instead of picking
            // again. The 25×20 dp close button sits 11 dp below the status bar and 10 dp from the
            // left.
            referImage.value?.run {
                val openStyle = CloseParams()
                openStyle.setCloseSrc(R.drawable.btn_back_white)
                    .setMoreViewShowType(MoreViewShowType.BOTH)
                val llp = FrameLayout.LayoutParams(25.dp2px(), 20.dp2px())
                llp.topMargin = BarUtils.getStatusBarHeight() + 11.dp2px()
                llp.leftMargin = 10.dp2px()
                openStyle.setCloseLayoutParams(llp)

                OpenImage.with(
                    view.context
                ).setSrcImageViewScaleType(
                    ImageView.ScaleType.CENTER_CROP,
                    true
                ).setShowClose(openStyle).setNoneClickView().setShowSrcImageView(false).setImageUrl(this).show()

            }

        }
    }

    internal fun requestGenerateAiPic() {
        request({
            RequestCreators.generateAiPicRequest(buildGenerateParams())
        }, { data ->
            taskId.value = if (data is Double) {
                data.toInt()
            } else {
                data?.toString()?.toIntOrNull() ?: 0
            }
            if (taskId.value!=null && taskId.value!! >0) {
                saveCache()
                startLoopResult()
            }
        }, {
            // 1710: no generations left, the buy panel of type 4 opens (as in RequestGenerateAiPic)
            if (it.errorCode == 1710) AiApp.currentActivity?.let { act -> WebViewActivity.start(act, ApiPaths.getBuyPanelUrl(4)) }
        }, isShowDialog = true)
    }

    private fun requestPicsByTaskId() {
        // The `!!` assumes a task id has been set before polling begins.
        if (taskId.value!!>0){
            request({
                // The handler marks a finished task (status 2 or 3) done, which ends the polling loop.
                RequestCreators.picsByTaskIdRequest(taskId.value!!).also { handleGenerateResponse(it, this@DiyAiGeneratePicViewModel) }
            }, {
                // A finished result was already published by handleGenerateResponse, with its pictures preselected
                if (!generateDone.value) result.value = it
            }, isShowDialog = false)
        }

    }

    fun hasSelectedImage(): Boolean {
        // Returns false when there is no result or no images.
        return result.value?.images?.any { it.isSelected } ?: false
    }

    fun openSettingPage() {
        // Opens the report page with "0" as its argument.
        SettingActivity.openReport(AiApp.currentActivity, "0")
    }

    fun showSeedInput(view: View) {
        // Shows a popup anchored to the tapped view with the seed tip text; the desc input below
        // works the same way with its own text.
        InputTipsPopup(view.context,getString(R.string.input_seed_tips),).show(view)
    }

    fun showDescInput(view: View) {
        InputTipsPopup(view.context,getString(R.string.input_desc_tips),).show(view)
    }

}
