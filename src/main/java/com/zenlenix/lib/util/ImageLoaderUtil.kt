/*
 * Glide-based helpers that load images into an ImageView with placeholder and error drawables and
 * crop, rounded-corner, circle or blur transforms. Most loaders build a RequestOptions and hand it
 * to loadImageWithOptions, which handles an empty url and adds the placeholder and error ids.
 * loadBitmap delivers a decoded Bitmap to a callback, and loadSelfAdaptionImage uses it to resize
 * the view. downloadImageFile gets Glide's cached file for a url, and saveImageToAlbum copies it
 * under DCIM and asks the media scanner to index it. baseUrl is shared, mutable state read only by
 * resolveUrl.
 */
package com.zenlenix.lib.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zenlenix.lib.R
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import java.security.MessageDigest
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.util.Date

/**
 * 图片加载工具类
 */
object ImageLoaderUtil {

    // 基础URL，用于拼接相对路径
    var baseUrl: String = "https://static.cdn.example"

    /**
     * 处理图片URL，统一处理相对路径和绝对路径
     * @param url 原始URL，可以是相对路径或绝对路径
     * @return 处理后的完整URL
     */
    fun resolveUrl(url: String): String {
        // Empty strings and anything starting with "http" (which includes "https") pass through
        // unchanged. For example, "img/a.png" and "/img/a.png" both become baseUrl followed by
        // "/img/a.png".
        if (url.isEmpty() || url.startsWith("http")) {
            return url
        }
        val prefix = baseUrl
        return when {
            url.startsWith("/") -> prefix + url
            else -> "$prefix/$url"
        }
    }

    /**
     * 加载本地图片或视频的缩略图（视频取首帧），居中裁剪
     */
    fun loadThumbnail(imageView: ImageView, path: String) {
        // frame(0) asks Glide for the frame at time 0 when path is a video, so a video shows its
        // first frame, while still images load as usual.
        Glide.with(imageView.context)
            .load(path)
            .apply(RequestOptions().frame(0).centerCrop().error(R.drawable.img_err))
            .into(imageView)
    }


    /**
     * 加载圆角图片，占位图资源也以相同圆角构建附加请求
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param roundingRadius 圆角半径（px）
     * @param placeholderId 占位图资源ID（可选，默认R.drawable.loading）
     * @param errorId 错误图资源ID（可选，默认R.drawable.img_err）
     */
    fun loadImage(
        imageView: ImageView,
        url: String,
        roundingRadius: Int,
        @DrawableRes placeholderId: Int = R.drawable.loading,
        @DrawableRes errorId: Int = R.drawable.img_err
    ) {
        // The placeholder and error drawables set here are not transformed; only the main image
        // gets CenterCrop and then RoundedCorners.
        val transform = RequestOptions()
            .placeholder(placeholderId)
            .error(errorId)
        val options = transform
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(roundingRadius)))
        // The thumbnail requests load placeholderId through createTransformedRequest, so it
        // appears with the same crop and corner radius while the url loads.
        Glide.with(imageView.context)
            .load(url)
            .apply(options)
            .thumbnail(
                createTransformedRequest(
                    imageView.context,
                    placeholderId,
                    roundingRadius
                )
            )
            .thumbnail(
                createTransformedRequest(
                    imageView.context,
                    placeholderId,
                    roundingRadius
                )
            )
            .into(imageView)
    }

    /**
     * 根据指定的RequestOptions加载图片，url为空字符串时显示错误图
     * @param imageView 目标ImageView
     * @param url 图片URL，可能为空字符串
     * @param options 指定的RequestOptions，用于设置加载选项
     * @param placeholderId 占位图资源ID（可选，默认R.drawable.loading）
     * @param errorId 错误图资源ID（可选，默认R.drawable.img_err）
     */
    fun loadImageWithOptions(
        imageView: ImageView,
        url: String,
        options: RequestOptions = RequestOptions(),
        @DrawableRes placeholderId: Int? = R.drawable.loading,
        @DrawableRes errorId: Int? = R.drawable.img_err
    ) {
        // An empty url never starts a Glide request. If errorId is null, the view keeps whatever
        // it already shows.
        if (url.isEmpty()) {
            if (errorId != null) {
                imageView.setImageResource(errorId)
            }
            return
        }
        // A non-null id overrides any placeholder or error already set in options; a null id keeps
        // what options already has.
        var tempOptions = options
        if (placeholderId != null) {
            tempOptions = tempOptions.placeholder(placeholderId)
        }
        if (errorId != null) {
            tempOptions = tempOptions.error(errorId)
        }
        Glide.with(imageView.context)
            .load(url)
            .apply(tempOptions)
            .into(imageView)
    }

    /**
     * 加载图片，roundingRadius（px）大于 0 时裁成圆角；url为空字符串时显示错误图
     */
    fun loadImageStub(
        imageView: ImageView,
        url: String,
        roundingRadius: Int = 0,
        @DrawableRes placeholderId: Int? = R.drawable.loading,
        @DrawableRes errorId: Int? = R.drawable.img_err
    ) {
        // A radius of zero or less means no transform. The radius goes to RoundedCorners in
        // pixels, unlike loadRoundedImage, which converts from dp.
        val options = if (roundingRadius > 0) RequestOptions.bitmapTransform(RoundedCorners(roundingRadius)) else RequestOptions()
        loadImageWithOptions(imageView, url, options, placeholderId, errorId)
    }

    /**
     * 加载高斯模糊的图片，radius 取 1..25（RenderScript 的范围），0 时不模糊
     */
    fun loadBlurImage(imageView: ImageView, url: String, radius: Int) {
        // Radius 40 becomes 25 through coerceAtMost, and 0 or a negative radius skips the blur.
        // CenterCrop runs first, so the blur works on the cropped bitmap.
        val options = if (radius > 0) {
            RequestOptions().transform(MultiTransformation(CenterCrop(), BlurTransformation(radius.coerceAtMost(25))))
        } else {
            RequestOptions()
        }
        loadImageWithOptions(imageView, url, options)
    }

    /**
     * 用 RenderScript 对图片做高斯模糊
     */
    private class BlurTransformation(private val radius: Int) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Blurs into a mutable ARGB_8888 copy, because the allocation's result is written back
            // with copyTo; toTransform itself is not written to.
            val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
            // A RenderScript context is created for each transform and destroyed in finally, even
            // if the blur throws.
            val renderScript = RenderScript.create(BaseApp.instance)
            try {
                val allocation = Allocation.createFromBitmap(renderScript, bitmap)
                val blur = ScriptIntrinsicBlur.create(renderScript, allocation.element)
                blur.setInput(allocation)
                blur.setRadius(radius.toFloat())
                blur.forEach(allocation)
                allocation.copyTo(bitmap)
            } finally {
                renderScript.destroy()
            }
            return bitmap
        }

        /**
         * The cache key includes the radius, so each radius is cached separately; equals and
         * hashCode compare and mix the same radius so they stay consistent with the key.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("ImageLoaderUtil.BlurTransformation$radius".toByteArray())
        }

        override fun equals(other: Any?): Boolean = other is BlurTransformation && other.radius == radius

        override fun hashCode(): Int = "ImageLoaderUtil.BlurTransformation".hashCode() * 31 + radius
    }

    /**
     * 加载圆形图片
     */
    fun loadCircleImage(
        imageView: ImageView,
        url: String,
        @DrawableRes placeholderId: Int? = null,
        @DrawableRes errorId: Int? = null
    ) {
        // Placeholder and error default to null here, so an empty url leaves the view unchanged.
        val options = RequestOptions.bitmapTransform(CircleCrop())
        loadImageWithOptions(imageView, url, options, placeholderId, errorId)
    }

    /**
     * 加载圆角图片
     */
    fun loadRoundedImage(
        imageView: ImageView,
        url: String,
        roundingRadius: Int,
        @DrawableRes placeholderId: Int? = null,
        @DrawableRes errorId: Int? = null
    ) {

        // roundingRadius is in dp and is converted by dp2px, whereas loadImage and loadImageStub
        // take pixels.
        val options = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(roundingRadius.dp2px()))
        loadImageWithOptions(imageView, url, options, placeholderId, errorId)
    }

    /**
     * 自适应图片
     */
    fun loadSelfAdaptionImage(imageView: ImageView, imageUrl: String, maxLength: Int) {
        // The longer side is set to maxLength and the shorter one is scaled by the aspect ratio
        // with integer division. For example, 800x400 with maxLength 300 gives width 300 and
        // height 300*400/800 = 150. A square goes to the else branch. imageView must already have
        // layout params.
        loadBitmap(imageView, imageUrl) { resource, transition ->
            imageView.apply {
                if (resource.width > resource.height) {
                    layoutParams.width = maxLength
                    layoutParams.height = maxLength * resource.height / resource.width
                } else {
                    layoutParams.height = maxLength
                    layoutParams.width = maxLength * resource.width / resource.height
                }
                setImageBitmap(resource)
                requestLayout()
            }
        }
    }

    /**
     * 获取bitmap
     */
    fun loadBitmap(
        imageView: ImageView,
        imageUrl: String,
        block: (bitmap: Bitmap, transition: Transition<in Bitmap>?) -> Unit
    ) {
        // The loading drawable shows at once, before Glide attaches its own placeholder.
        imageView.setImageResource(R.drawable.loading)
        Glide.with(imageView.context)
            .asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.loading)
            .error(R.drawable.img_err)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the listener shows the error image itself; returning false lets
                    // Glide go on to notify the target as well.
                    imageView.setImageResource(R.drawable.img_err)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets the CustomTarget still receive the bitmap, which is
                    // what passes it on to block.
                    return false
                }
            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The bitmap goes only to block, and this target does not set it on imageView,
                    // so the caller must display it.
                    block(resource, transition)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 创建圆角变换请求
     */
    private fun createTransformedRequest(
        context: Context,
        @DrawableRes resId: Int,
        roundingRadius: Int
    ): RequestBuilder<Drawable> {
        // Builds a Drawable request for a resource id with CenterCrop and RoundedCorners in
        // pixels; loadImage uses it as its thumbnail.
        val options = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(roundingRadius)
                )
            )
        return Glide.with(context)
            .load(resId)
            .apply(options)
    }

    /**
     * 下载图片
     */
    fun downloadImageFile(url: String, callback: (isSuccess: Boolean) -> Unit) {
        // The application context keeps the download from being tied to an Activity's lifecycle.
        // downloadOnly yields the File Glide stored for the url.
        Glide.with(BaseApp.context)
            .downloadOnly()
            .skipMemoryCache(false)
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    // The cached file is copied rather than moved, so Glide's cache entry stays in
                    // place.
                    saveImageToAlbum(
                        BaseApp.context,
                        resource.absolutePath,
                        callback
                    )
                }

                // A failed download reports false and never reaches the save step.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback.invoke(false)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

    }

    /**
     * 保存图片到相册
     */
    private fun saveImageToAlbum(
        context: Context,
        path: String,
        callback: (isSuccess: Boolean) -> Unit
    ) {
        // The file name is the current time in milliseconds plus ".jpeg". It goes under
        // DCIM/Camera when RomUtils reports a Xiaomi ROM, and directly under DCIM otherwise.
        val dstFilePath: String = if (RomUtils.isXiaomi()) {
            (Environment.getExternalStorageDirectory()
                .path + "/DCIM/" + "Camera" + "/" + "${Date().time}" + ".jpeg")
        } else {
            (Environment.getExternalStorageDirectory()
                .path + "/DCIM/" + "${Date().time}" + ".jpeg")
        }
        val dstFile = File(dstFilePath)
        // A false result from FileUtils.copy is passed to the callback without a scan broadcast.
        if (com.blankj.utilcode.util.FileUtils.copy(
                path,
                dstFile.absolutePath
            )
        ) {
            // The scan broadcast asks the media scanner to index the new file, so gallery apps can
            // list it.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://${dstFile.absolutePath}")
                )
            )
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }
}
