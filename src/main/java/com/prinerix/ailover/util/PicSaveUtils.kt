/*
 * Saves an image or video file into the shared gallery and reports where it went. checkRemoteImage
 * downloads a URL to a file through Glide and hands it to saveToGallery. On Android Q and later,
 * saveToGallery inserts a MediaStore row and streams the bytes into it; on older versions it
 * copies the file into DCIM/Camera with copyFile and starts a media scan. requestPermission asks
 * for storage permissions through PermissionHelp only below API 29 and runs its callback straight
 * away otherwise.
 */
package com.prinerix.ailover.util

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.util.ResourceUtils
import com.bumptech.glide.Glide
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object PicSaveUtils {
    /**
     * These are the storage permissions requested by requestPermission below API 29.
     */
    fun getStoragePermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 复制文件
     *
     * @param sourceFile 源文件
     * @param destFile 目标文件
     */
    fun copyFile(sourceFile: File?, destFile: File?): Boolean {
        var src: FileInputStream? = null
        var dest: FileOutputStream? = null
        try {
            src = FileInputStream(sourceFile)
            dest = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            var len: Int = 0
            // read returns -1 at end of stream, which ends the loop.
            while (src.read(buffer).also { len = it } > 0) {
                dest.write(buffer, 0, len)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                src?.close()
                dest?.close()
            } catch (e: IOException) {
            }
        }
        return false
    }

    /**
     * Maps the MIME type found in the file's metadata to an extension, giving null when it is
     * unknown; setDataSource can throw, which saveToGallery catches.
     */
    fun getVideoExtension(context: Context, filePath: File?): String? {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context.applicationContext, Uri.fromFile(filePath))
        val mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
    }

    fun saveToGallery(context: Context, resource: File, isVideo: Boolean): String? {
        // The name is the current millisecond count plus the extension, e.g. 12345.mp4.
        val currentTimeMillis: String = System.currentTimeMillis().toString() + ""
        val resourceFile = resource

        var extension: String? = null
        if (isVideo) {
            try {
                extension = getVideoExtension(context, resourceFile)
            } catch (e: Throwable) {
            }
            // A video whose type cannot be read, or whose lookup throws, falls back to mp4; images
            // get no fallback here.
            if (TextUtils.isEmpty(extension)) {
                extension = "mp4"
            }

        } else {
            extension =
                com.flyjingfish.openimageglidelib.BitmapUtils.getImageTypeWithMime(
                    context,
                    resourceFile.absolutePath
                )
        }
        val fileName = "$currentTimeMillis.$extension"
        var filePath: String? = null
        // Q and later write through MediaStore into shared collections rather than to a raw file
        // path.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val values: ContentValues = ContentValues()
            val relative =
                (if (isVideo) {
                    Environment.DIRECTORY_MOVIES
                } else {
                    Environment.DIRECTORY_PICTURES
                }) + "/"
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName)
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)

            // For example, a video with extension mp4 gets MIME type video/mp4.
            val mimeType = if (isVideo) "video/" else "image/"
            values.put(
                MediaStore.Images.ImageColumns.MIME_TYPE, "${mimeType}$extension"
            )

            values.put(MediaStore.Images.ImageColumns.TITLE, fileName)
            // The trailing slash is part of the relative folder, e.g. Movies/.
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relative)

            var uri: Uri? = null
            // Inserting into the Video or Images collection creates the row that receives the
            // bytes; a null uri ends the save with null.
            uri = resolver.insert(
                if (isVideo) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }, values
            )
            if (uri == null) {
                return null
            }

            var fis: BufferedInputStream? = null;
            var os: OutputStream? = null
            try {
                fis = BufferedInputStream(FileInputStream(resource.absolutePath))
                os = resolver.openOutputStream(uri)
                if (os != null) {
                    val buffer = ByteArray(1024)
                    var byteCount = 0
                    // Copies until read returns -1; the buffered stream reads from the source
                    // file.
                    while ((fis.read(buffer).also { byteCount = it }) != -1) {
                        os.write(buffer, 0, byteCount)
                    }
                }
                // Sets IS_PENDING to 0 on the row after the copy.
                markNotPending(resolver, uri)
                // On this path the result is the relative folder, not the full file path.
                filePath = relative
            } catch (e: Exception) {
                // Any failure while copying returns null; both streams are still closed in
                // finally.
                return null
            } finally {
                try {
                    os?.close()
                } catch (e: Exception) {
                }
                try {
                    fis?.close()
                } catch (e: Exception) {
                }
            }
        } else {
            // Below Q the file goes to DCIM/Camera/ under external storage root, and the result is
            // that absolute folder path.
            filePath =
                Environment.getExternalStorageDirectory()
                    .toString() + "/" + Environment.DIRECTORY_DCIM + "/Camera/"
            val galleryPath = File(filePath)
            // A missing folder that cannot be created ends the save with null.
            if (!galleryPath.exists() && !galleryPath.mkdirs()) {
                return null
            }
            val newFile = File(filePath + fileName)
            // An existing file with the same name counts as success without copying; either way
            // MediaScanHelper gets the absolute path and an empty callback.
            if (newFile.exists() || copyFile(resourceFile, newFile)) {
                MediaScanHelper(context, newFile.absolutePath) {
                }
            } else {
                // A failed copy turns the result into null.
                filePath = null
            }
        }
        return filePath
    }

    /**
     * The uri must be non-null, since !! throws otherwise; saveToGallery only calls it after a
     * successful insert.
     */
    fun markNotPending(resolver: ContentResolver, uri: Uri?) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri!!, values, null, null)
    }

    fun requestPermission(callback: () -> Unit) {
        // From API 29 the callback runs at once, without a permission request.
        if (Build.VERSION.SDK_INT >= 29) {
            callback()
            return
        }
        // Needs AiApp.currentActivity to be non-null, else !! throws; the callback runs only when
        // all permissions are granted, and a denial leaves it uncalled.
        PermissionHelp.requestPermission(
            AiApp.currentActivity!!,
            getStoragePermissions().toList(),
            name = ResourceUtils.getString(R.string.storage),
            title = BaseApp.instance.getString(R.string.permission_album),
            onGranted = { list: List<String>, all: Boolean ->
                if (all) {
                    callback()
                }
            },
            onDenied = { list: List<String>, b: Boolean ->
            }
        )
    }

    fun checkRemoteImage(
        url: String,
        callback: (Boolean) -> Unit,
    ) {
        // downloadOnly gives a local file for the URL, which is then saved as an image.
        Glide.with(BaseApp.instance).downloadOnly().skipMemoryCache(false).load(url).into(object : CustomTarget<File>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            // A failed download reports false without trying to save.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback.invoke(false)
            }


            override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?,
            ) {
                // Reports true only when saveToGallery returned a non-empty path, meaning the save
                // went through.
                callback.invoke(!saveToGallery(BaseApp.instance, resource, false).isNullOrEmpty())
            }
        })
    }
}
