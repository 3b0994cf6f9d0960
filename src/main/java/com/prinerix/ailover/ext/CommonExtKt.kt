/*
 * Collects shared helpers: URL and path completion, null-tolerant list and string checks, keyboard
 * hiding, debounced clicks, process-name lookup, gzip extraction, an address lookup from a bundled
 * JSON asset, and a media picker setup. openGallery is the main flow. It configures
 * PictureSelector and plugs in compressImage and startCrop when their flags are set. compressImage
 * uses Luban and reports through KeyValueCallback, and startCrop uses UCrop with getCropOptions.
 * Permission checks go through PermissionHelp, and missing media sizes are filled in before
 * results reach the caller. getFinalPath then chooses which path of a picked item to use.
 */
package com.prinerix.ailover.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.network.NetworkConfig
import com.zenlenix.lib.util.ImageLoaderUtil
import com.blankj.utilcode.util.ClickUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.AddressBean
import com.prinerix.ailover.diy.beans.CityBean
import com.prinerix.ailover.diy.beans.ProvinceBean
import com.prinerix.ailover.util.AssetJsonReader
import com.prinerix.ailover.util.PermissionHelp
import com.prinerix.ailover.util.PictureStyles
import com.yalantis.ucrop.UCrop
import top.zibin.luban.Luban
import engine.GlideEngine
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.zip.GZIPInputStream

/**
 * 获取视频时长
 */
fun File.getVideoDuration(): Long {
    // -1 is returned when the duration cannot be read, whether retrieval throws or the key is
    // absent.
    var duration: Long = -1
    try {
        // The file's file: URI is passed together with the application context, so the retriever
        // reads it through its Context and Uri overload.
        val uri = Uri.parse(toURI().toString())
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(BaseApp.instance, uri)
        // The duration comes back as a string of milliseconds, or null when the key is absent.
        val durationStr =
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)//调用提取元数据的方法，传入一个数字作为参数
        Log.d("TAG","duration() called $durationStr")
        // A non-numeric string makes toLong throw, and the catch turns that into the -1 default.
        duration = durationStr?.toLong() ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return duration
}

/**
 * Returns the element only when the list is non-null and index is below size; for example, size 3
 * gives the element for index 2 and null for index 3.
 */
fun <T> List<T>?.getOrNullAt(index: Int): T? {
    return if (this != null && index + 1 <= this.size) this[index] else null
}

/**
 * Any string starting with "http" is kept, which also covers "https"; anything else, such as
 * "/api/x", is appended to the configured base URL.
 */
fun String.toFullUrl(): String {
    return if (this.startsWith("http")) this else NetworkConfig.getBaseUrl() + this
}

/**
 * Local paths under /data or /storage and http(s) URLs pass through unchanged. Relative paths get
 * the image base URL, with a slash inserted only when one is missing, so "a.png" and "/a.png" both
 * become base + "/a.png".
 */
fun String.toImageUrl(): String {
    return if (this.startsWith("/data") ||
        this.startsWith("/storage") ||
        this.startsWith("http")
    ) {
        this
    } else if (this.startsWith("/")) {
        ImageLoaderUtil.baseUrl + this
    } else {
        ImageLoaderUtil.baseUrl + '/' + this
    }
}


/**
 * Reads the first line of /proc/<pid>/cmdline. Returns null when the file cannot be opened or
 * read. The trim predicate drops every character at or below a space from both ends, including
 * control characters.
 */
fun getProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!processName.isNullOrEmpty()) {
            processName = processName.trim { it <= ' ' }
        }
        // The finally block still closes the reader after this return.
        return processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return null
}


/**
 * Only a trailing ".0" is dropped, so 3.0f gives "3" while 3.5f stays "3.5".
 */
fun Float.floatToString(): String {
    var stringValue = toString()
    if (stringValue.endsWith(".0")) {
        stringValue = stringValue.substring(0, stringValue.length - 2)
    }
    return stringValue
}


/**
 * 关闭输入法面板
 */
fun Activity?.hideKeyboard() {
    // Nothing happens for a null activity or when no view has focus. The focused view's window
    // token tells the input method which window to close the keyboard for.
    this?.apply {
        val v = currentFocus
        if (v != null) {
            val inputMachineManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMachineManager.hideSoftInputFromWindow(
                v.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

/**
 * 判断支付宝是否安装
 */
fun isAlipayInstalled(context: Context): Boolean {
    // Detection asks the package manager whether any activity handles this URI scheme; no package
    // name is checked.
    val uri = Uri.parse("alipays://platformapi/startApp")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    val componentName =
        intent.resolveActivity(context.packageManager)
    return componentName != null
}

/**
 * block receives the string only when it has at least one character, and that check is what covers
 * the !!.
 */
inline fun String?.ifNotEmpty(block: (String) -> Unit) {
    if (this.isNullOrEmpty().not()) {
        block(this!!)
    }
}

/**
 * Null counts as empty, so the result is false both for null and for zero elements.
 */
fun List<*>?.isNotEmptyList(): Boolean {
    return if (this == null) false else this.isNotEmpty()
}

/**
 * Null counts as empty, which makes this the inverse of isNotEmptyList.
 */
fun List<*>?.isListEmpty(): Boolean {
    return if (this == null) true else this.isEmpty()
}


/**
 * Runs block both for null and for an empty string.
 */
inline fun String?.ifEmpty(block: () -> Unit) {
    if(isNullOrEmpty())
        block()
}

/**
 * Zero and negative values skip block.
 */
inline fun Int.ifPositive(block: (Int) -> Unit) {
    if(this>0)
        block(this)
}

/**
 * Opens the picker for mimeType with at most count items and at most one video. It filters out
 * videos shorter than minSecond or longer than maxSecond and preselects selectList. When isSignle
 * is set, single-select mode returns directly.
 */
fun Context.openGallery(mimeType: Int=SelectMimeType.ofAll(), isCompress: Boolean=true,
                        isWithCrop: Boolean=false, count: Int=1, minSecond: Int=3, maxSecond: Int=15,
                        isCamera: Boolean = false, selectList: List<LocalMedia>? = null,
                        isSignle: Boolean = false, callbackListener: OnResultCallbackListener<LocalMedia>){
    PictureSelector.create(this)
        .openGallery(mimeType)
        .setImageEngine(GlideEngine.createGlideEngine())
        .isDisplayCamera(isCamera)
        .setMaxSelectNum(count)
        .setMaxVideoSelectNum(1)
        .setSelectorUIStyle(PictureStyles.createCustomPictureStyle(this))
        .setSelectedData(selectList)
        .setSelectionMode(if (isSignle) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
        .isDirectReturnSingle(isSignle)
        .setFilterVideoMinSecond(minSecond)
        .setFilterVideoMaxSecond(maxSecond)
        .also {
            // Each batch of picked sources goes to compressImage, which reports per file through
            // KeyValueCallback.
            if (isCompress) {
                it.setCompressEngine(CompressFileEngine { context, source, call ->
                    compressImage(context, source, call)
                })
            }
        }
        .also {
            // Cropping uses the square, fixed-ratio options from getCropOptions.
            if (isWithCrop) {
                it.setCropEngine(CropFileEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                    startCrop(fragment, srcUri, destinationUri, dataSource, requestCode)
                })
            }
        }
        .also { pictureSelector ->
            pictureSelector.setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // The storage and media set is requested first. If the camera is shown, camera
                // permission follows in a second request, and the combined outcome is passed to
                // call.
                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    // With no permission array nothing is requested and call is not invoked.
                    if(permissionArray==null){
                        return
                    }
                    // A fragment without a context also ends here without invoking call.
                    fragment?.context?.apply {
                        PermissionHelp.requestPermission(
                            this,
                            mutableListOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            ),
                            this@openGallery.getString(R.string.storage),
                            this@openGallery.getString(R.string.permission_album),
                            onGranted = { permissions, success ->
                            if (isCamera) {
                                // Success needs storage success and, unless the picker did not ask
                                // for CAMERA, camera success. For example, storage granted, camera
                                // denied and CAMERA not requested reports true. Only the camera
                                // request's permission list is passed back.
                                PermissionHelp.requestPermission(
                                    this,
                                    mutableListOf(
                                        Manifest.permission.CAMERA,
                                    ),
                                    this@openGallery.getString(R.string.camera),
                                    this@openGallery.getString(R.string.permission_camera),
                                    onGranted = { temp_permissions, cameraSuccess ->
                                    // 存储权限之外，选择器要相机时还需相机授权
                                    call?.onCall(temp_permissions.toTypedArray(), success && (cameraSuccess || Manifest.permission.CAMERA !in permissionArray))
                                })
                            } else {
                                // Without the camera, only the storage request's permissions and
                                // result are reported.
                                call?.onCall(permissions.toTypedArray(), success)
                            }
                        })
                    }
                }

                // The check uses getPermissions rather than permissionArray, so it depends on
                // mimeType and isCamera. A null array or a missing context reports the permissions
                // as missing.
                override fun hasPermissions(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?
                ): Boolean {
                    return if(permissionArray==null){
                        false
                    }
                    else if (fragment != null && fragment.context != null) {
                        PermissionHelp.hasPermissions(
                            fragment.context!!,
                            *getPermissions().toTypedArray()
                        )
                    } else false
                }

                // Starts with image and video read permissions, then keeps only the matching one
                // for an image-only or video-only mimeType. Storage write and camera are added
                // when the camera is shown. For example, ofImage with the camera gives
                // READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE and CAMERA.
                fun getPermissions():ArrayList<String> {
                    val temp = arrayListOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO)
                    when (mimeType) {
                        SelectMimeType.ofImage() -> {
                            temp.remove(Manifest.permission.READ_MEDIA_VIDEO)
                        }
                        SelectMimeType.ofVideo() -> {
                            temp.remove(Manifest.permission.READ_MEDIA_IMAGES)
                        }
                    }
                    if (isCamera) {
                        temp.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        temp.add(Manifest.permission.CAMERA)
                    }
                    return temp
                }
            })
        }.forResult(object : OnResultCallbackListener<LocalMedia>{
            // Items with zero width or height are measured from their path, as video or image
            // depending on the mime type, before the caller's onResult runs. A null result is
            // passed on as null.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.forEach {
                    if (it.width == 0 || it.height == 0) {
                        val imageExtraInfo: MediaExtraInfo = if (PictureMimeType.isHasVideo(it.mimeType)) MediaUtils.getVideoSize(this@openGallery, it.path) else MediaUtils.getImageSize(this@openGallery, it.path)
                        it.width = imageExtraInfo.width
                        it.height = imageExtraInfo.height
                    }
                }
                callbackListener.onResult(result)
            }

            override fun onCancel() {
                callbackListener.onCancel()
            }

        })
}


/**
 * 开启裁剪
 */
fun startCrop(
    fragment: Fragment,
    srcUri: Uri,
    destinationUri: Uri,
    dataCropSource: ArrayList<String>,
    requestCode: Int
) {
    // The crop result returns to fragment under requestCode, started from the activity that hosts
    // it.
    UCrop.of(srcUri, destinationUri, dataCropSource)
        .withOptions(getCropOptions())
        .start(fragment.requireActivity(), fragment, requestCode)
}

/**
 * Fixes a 1:1 ratio with free-style cropping off and bottom controls hidden, so the user only
 * moves and scales the image inside the square frame. A new options object is returned on every
 * call.
 */
fun getCropOptions(): UCrop.Options? {
    val options = UCrop.Options()
    options.setHideBottomControls(true)
    options.setFreeStyleCropEnabled(false) // 比例
    options.setShowCropFrame(true) // 裁剪框
    options.setShowCropGrid(false) // 裁剪网格
    options.withAspectRatio(1F, 1F)
    options.isCropDragSmoothToCenter(false) // 拖拽动画
    options.isForbidSkipMultipleCrop(false)
    options.setMaxScaleMultiplier(100F)
    return options
}

/**
 * 自定义压缩
 */
fun compressImage(
    context: Context,
    source: ArrayList<Uri>,
    call: OnKeyValueResultCallbackListener
) {
    // Luban compresses each source, leaving files under its ignoreBy size threshold uncompressed.
    // Outcomes are reported per file through KeyValueCallback to call.
    Luban.with(context)
        .load(source)
        .ignoreBy(200)
        .setCompressListener(KeyValueCallback(call))
        .launch()
}

/**
 * Parses the bundled city.json on every call. callback runs once for each city whose id equals cid
 * inside each province whose id equals pid. No match means callback never runs, and duplicate ids
 * lead to several calls.
 */
fun findAddress(pid: String, cid: String, callback: (ProvinceBean, CityBean) -> Unit) {
    val json = AssetJsonReader.getJson(appContext, "city.json")
    val bean = Gson().fromJson<AddressBean>(
        json,
        object : TypeToken<AddressBean>() {}.type
    )
    for (i in bean.addressList.indices) {
        if (bean.addressList[i].id == pid) {
            val item = bean.addressList[i]
            for (j in item.city!!.indices) {
                if (item.city!![j].id == cid) {
                    callback(item, item.city!![j])
                }
            }
        }
    }
}


/**
 * Clicks within intervalTime milliseconds of an accepted one are ignored; with the default 600, a
 * second tap 300 ms later does nothing. onlyLast is passed as the debouncer's first constructor
 * argument.
 */
fun View.setOnSafeClickListener(onlyLast:Boolean=false,intervalTime:Long=600L,block: (View) -> Unit) {
    this.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(onlyLast,intervalTime) {
        override fun onDebouncingClick(v: View) {
            block(v)
        }
    })
}

/**
 * The cropped path wins over the compressed path, which wins over the real path.
 */
fun LocalMedia.getFinalPath() = cutPath ?: compressPath ?: realPath!!

/**
 * 解压 gz 文件到同一目录，目标文件已存在时直接返回
 */
fun File.unGzip(toPath: String? = null, deleteOrigin: Boolean = false): File? {
    return try {
        // The target sits beside the source; its name drops the last extension and appends toPath.
        // For example, data.json.gz gives data.json, and with toPath ".bak" it gives
        // data.json.bak.
        val target = File(parent, nameWithoutExtension + (toPath ?: ""))
        // An existing target is returned without checking its contents, and the source is not
        // deleted in that case.
        if (target.exists())
            target
        else
            GZIPInputStream(inputStream()).use { gzip ->
                gzip.readBytes()
            }.let { bytes ->
                target.apply {
                    writeBytes(bytes)
                    // The source is deleted only after the write, so once deleted its logged size
                    // below is 0k.
                    if(deleteOrigin){
                        this@unGzip.delete()
                    }
                    Log.d("unGzip","unGzip() called origin:${this@unGzip.length()/1024}k")
                    Log.d("unGzip","unGzip() called ${this.length() / 1024}k")
                }
            }
    } catch (e: Exception) {
        // Any failure, such as a missing or corrupt source, returns null.
        e.printStackTrace()
        null
    }
}
