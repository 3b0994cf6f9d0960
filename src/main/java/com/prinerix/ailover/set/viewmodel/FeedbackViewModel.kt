/*
 * Holds the state of a feedback form and sends it to the server: a reason and a description, plus
 * an optional image or video. The picked media goes through pickMedia and, for videos,
 * compressVideo before it is stored in selectedMedia. appReport then uploads that media and passes
 * the returned url to report, or calls report straight away when nothing is attached. Both
 * reasonItem and description recompute submitEnabled whenever they are set. Each network call runs
 * in viewModelScope and sends failures to ErrorHandler instead of rethrowing them.
 */
package com.prinerix.ailover.set.viewmodel

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torletor.chatbot.R
import com.vincent.videocompressor.VideoCompress
import com.prinerix.ailover.ext.openGallery
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.ReasonItemBean
import com.prinerix.ailover.util.ErrorHandler
import java.io.File
import kotlinx.coroutines.launch
import com.prinerix.ailover.set.model.FeedbackReply
import com.prinerix.ailover.set.model.UploadResult

class FeedbackViewModel : BaseViewModel(){
    /**
     * The latest compression job, kept so onCleared can cancel it; each call to compressVideo
     * replaces it.
     */
    var compressTask: VideoCompress.VideoCompressTask? = null
    /**
     * Set to true only after report gets a successful BaseResponse.
     */
    val submitSuccess: BooleanLiveData = BooleanLiveData()
    /**
     * Filled from the hasReply flag that appReportBase decodes.
     */
    val hasReply: BooleanLiveData = BooleanLiveData()
    /**
     * The attachment to upload. It is set directly for images, and for videos only after
     * compression succeeds with compressPath filled in.
     */
    val selectedMedia = MutableLiveData<LocalMedia?>()
    /**
     * Uses -3 for started, -2 for finished, -1 for failed, and otherwise the compressor's progress
     * truncated to an Int, so 42.7 becomes 42.
     */
    val compressProgress = IntLiveData()

    // 提交按钮启用状态
    val submitEnabled = BooleanLiveData()

    // 反馈原因与描述，用于驱动 submitEnabled
    var reasonItem: ReasonItemBean = ReasonItemBean()
        set(value) {
            // Every assignment re-runs the check, even one that sets the same value.
            field = value; updateSubmitEnabled()
        }

    var description: String = ""
        set(value) {
            // Typing into the description re-evaluates submitEnabled the same way reasonItem does.
            field = value; updateSubmitEnabled()
        }

    // 有附件时先上传附件，再携带附件地址提交反馈
    fun appReport() {
        // With no attachment, the upload is skipped and only the form fields are posted.
        if (selectedMedia.value == null) {
            report()
            return
        }
        // The media is read once here, so the coroutine uploads this item even if selectedMedia
        // changes while the upload runs.
        val media = selectedMedia.value!!
        // This dialog is dismissed on both the upload-failure path and the success path below;
        // report later runs its own request.
        loadingChange.showDialog.value = ResourceUtils.getString(R.string.loading)
        val loadingMessage = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            var uploadResp: Any? = null
            var uploadError: Throwable? = null
            try {
                // The upload prefers the compressed file and falls back to realPath. The params
                // carry upType 1.
                val uploadResult = NetworkApiService.uploadFile<Any>(
                    url = "/v1/app/upload",
                    file = File(media.compressPath ?: media.realPath),
                    mediaType = media.mimeType,
                    params = hashMapOf(
                        "upType" to 1
                    )
                )
                uploadResp = uploadResult
            } catch (e: Throwable) {
                uploadError = e
            }

            if (uploadError != null) {
                loadingChange.dismissDialog.postValue(false)
                uploadError.message?.logError(this@FeedbackViewModel.javaClass.simpleName, true)
                uploadError.printStackTrace()
                // On a failed upload the coroutine returns here, so report is never called and no
                // feedback is posted.
                ErrorHandler.handleException(ExceptionMapper.toAppException(uploadError, true))
                return@launch
            }

            loadingChange.dismissDialog.postValue(false)
            try {
                // Only a BaseResponse result is processed; any other type leaves the coroutine
                // without posting feedback.
                if (uploadResp is BaseResponse<*>) {
                    if (uploadResp.isSuccess) {
                        val responseInfo = uploadResp.responseData
                        // Since the request is typed as Any, the payload may arrive as a raw
                        // LinkedTreeMap. In that case it is serialised back to JSON and decoded
                        // into UploadResult; otherwise it is cast directly.
                        val data =
                            if (responseInfo is LinkedTreeMap<*, *>) GsonUtils.fromJson(JsonUtils.toJson(responseInfo),
                                UploadResult::class.java) else responseInfo as UploadResult
                        // The uploaded url and the media go to report, which uses the media's mime
                        // type to choose formatType.
                        report(
                            data.url,
                            media
                        )
                    } else {
                        // A server-side failure is thrown as an AppException so that the catch
                        // below handles it like any other error.
                        throw AppException(
                            uploadResp.responseCode,
                            uploadResp.responseMsg,
                            uploadResp.responseMsg
                        )
                    }
                }
            } catch (e: Throwable) {
                e.message?.logError()
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, true))
            }
        }
    }

    /**
     * Asks the server whether the feedback has been answered and publishes the result through
     * hasReply.
     */
    fun appReportBase() {
        val loadingMessage = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            var response: Any? = null
            var requestError: Throwable? = null
            try {
                val response2 = NetworkApiService.request<Any>(
                    url = "/v1/app/feedback/reply",
                )
                response = response2
            } catch (e: Throwable) {
                requestError = e
            }

            if (requestError != null) {
                loadingChange.dismissDialog.postValue(false)
                requestError.message?.logError(this@FeedbackViewModel.javaClass.simpleName, true)
                requestError.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(requestError, false))
                return@launch
            }

            loadingChange.dismissDialog.postValue(false)
            try {
                if (response is BaseResponse<*>) {
                    if (response.isSuccess) {
                        val responseInfo = response.responseData
                        // The payload is decoded the same way as in appReport, but into
                        // FeedbackReply.
                        val data =
                            if (responseInfo is LinkedTreeMap<*, *>) GsonUtils.fromJson(JsonUtils.toJson(responseInfo),
                                FeedbackReply::class.java) else responseInfo as FeedbackReply
                        hasReply.value = data.hasReply
                    } else {
                        throw AppException(
                            response.responseCode,
                            response.responseMsg,
                            response.responseMsg
                        )
                    }
                }
            } catch (e: Throwable) {
                e.message?.logError()
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, false))
            }
        }
    }

    fun compressVideo(
        view: ImageView,
        localMedia: LocalMedia
    ) {
        // Every compression writes to the same video.mp4 in the app's cover directory, so a new
        // run overwrites the previous output.
        val targetPath = BaseApp.instance.getExternalFilesDir("cover")
            .toString() + File.separator.toString() + "video.mp4"
        // The source is realPath when it is present, and path otherwise.
        val videoPath = if (localMedia.realPath != null) localMedia.realPath else localMedia.path
        compressTask =
            VideoCompress.compressVideoLow(videoPath, targetPath, object :
                VideoCompress.CompressListener {
                override fun onFail() {
                    compressProgress.value = -1
                    // Failures set progress to -1 and show a toast. The selected media is left
                    // untouched.
                    ResourceUtils.showToast(com.ahyeah.wonderfulapps.R.string.video_compress_error_cover)
                }

                override fun onProgress(progress: Float) {
                    compressProgress.value = progress.toInt()
                }

                override fun onStart() {
                    compressProgress.value = -3
                }

                override fun onSuccess() {
                    // Output larger than 1024 * 10 * 1024 = 10,485,760 bytes is treated as a
                    // failure, so the video is not selected.
                    if (File(targetPath).length() > 1024 * 10 * 1024) {
                        onFail()
                        return
                    }
                    compressProgress.value = -2
                    localMedia.compressPath = targetPath
                    selectedMedia.setValue(localMedia)
                    // The thumbnail source is the first non-null of videoThumbnailPath,
                    // compressPath, realPath and path.
                    val thumb = localMedia.videoThumbnailPath ?: localMedia.compressPath
                        ?: localMedia.realPath ?: localMedia.path
                    ImageLoaderUtil.loadThumbnail(view, thumb)
                }
            })
    }

    fun clearSelectedMedia() {
        selectedMedia.value = null
    }

    /**
     * Cancels a compression that is still running before the view model is torn down, so its
     * listener stops updating state.
     */
    override fun onCleared() {
        if (compressTask != null) {
            compressTask!!.cancel(true)
        }
        super.onCleared()
    }

    fun pickMedia(v: View) {
        // Thumbnails can only be drawn into an ImageView, so other views do nothing.
        if (v !is ImageView) {
            return
        }
        v.context.openGallery(callbackListener = object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only a single picked item is used; an empty or multi-item result changes
                // nothing.
                if (result != null && result.size == 1) {
                    val localMedia = result[0]
                    // Images are selected and previewed at once. Everything else is handed to
                    // compressVideo, which selects it only on success.
                    if (PictureMimeType.isHasImage(localMedia.mimeType)) {
                        selectedMedia.value = (localMedia)
                        val thumb = localMedia.videoThumbnailPath ?: localMedia.compressPath
                            ?: localMedia.realPath ?: localMedia.path
                        ImageLoaderUtil.loadThumbnail(v, thumb)
                    } else {
                        compressVideo(v, localMedia)
                    }
                }
            }

            // Cancelling the picker keeps any previous selection.
            override fun onCancel() {
            }
        })
    }

    /**
     * 提交反馈请求
     * [url] 附件的网络地址url
     * [media] 附件，用于判断 formatType
     * 反馈原因取自 [reasonItem]，描述取自 [description]
     */
    fun report(url: String? = null, media: LocalMedia? = null) {
        val loadingMessage = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            var response: Any? = null
            var requestError: Throwable? = null
            try {
                // reason and desc are always sent. formatType is 1 for images and 2 otherwise, and
                // it is added together with url only when both url and media are given.
                val response2 = NetworkApiService.postWithParams<Any>(
                    url = "/v1/app/feedback",
                    params = hashMapOf(
                        "reason" to reasonItem.tyep,
                        "desc" to description,
                    ).apply {
                        if (url != null && media != null) {
                            put(
                                "formatType",
                                if (PictureMimeType.isHasImage(media.mimeType)) 1 else 2
                            )
                            put("url", url)
                        }
                    }
                )
                response = response2
            } catch (e: Throwable) {
                requestError = e
            }

            if (requestError != null) {
                loadingChange.dismissDialog.postValue(false)
                requestError.message?.logError(this@FeedbackViewModel.javaClass.simpleName, true)
                requestError.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(requestError, true))
                return@launch
            }

            // The loading dialog is dismissed before the response is inspected, on both success
            // and failure.
            loadingChange.dismissDialog.postValue(false)
            try {
                if (response is BaseResponse<*>) {
                    if (response.isSuccess) {
                        val responseInfo = response.responseData
                        if (responseInfo is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(responseInfo), Any::class.java)
                        }
                        // A successful submit shows a toast and then sets submitSuccess to true.
                        ResourceUtils.showToast(R.string.feedback_submit)
                        submitSuccess.value = true
                    } else {
                        // A non-success response becomes an AppException that the catch below
                        // passes to ErrorHandler.
                        throw AppException(
                            response.responseCode,
                            response.responseMsg,
                            response.responseMsg
                        )
                    }
                }
            } catch (e: Throwable) {
                e.message?.logError()
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, true))
            }
        }
    }

    // 更新 submitEnabled
    fun updateSubmitEnabled() {
        // 描述和反馈原因都需要有值才可以提交
        submitEnabled.value = description.isNotEmpty() && reasonItem.tyep != 0
    }
}
