/*
 * Wraps one shared HttpProxyCacheServer that serves remote media through a local proxy backed by
 * an on-disk cache, and builds ExoPlayer progressive sources that read through that proxy.
 * buildCache, clearCache and getCacheSize all resolve their folder through getCacheDirectory, so
 * all three act on the same Video folder. Callers reach the manager through getInstance; the first
 * call builds the proxy from BaseApp.instance.
 */
package com.prinerix.ailover.msg.voice

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.zenlenix.lib.base.BaseApp
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.danikula.videocache.HttpProxyCacheServer
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class MediaPlayerManager {
    /**
     * Starts as the class's simple name, but init replaces it with a user-agent string, which
     * createMediaSource hands to the HTTP data source factory.
     */
    private var cacheKey = MediaPlayerManager::class.java.simpleName

    @Volatile
    private var simpleCache: HttpProxyCacheServer? = null

    init {
        simpleCache = buildCache(
            BaseApp.instance
        )
        cacheKey = Util.getUserAgent(BaseApp.instance, "loveai")
    }

    /**
     * Remote sources read through the shared cache; the URI passed to the player is whatever
     * getProxyUrl returns for the given url.
     */
    fun createMediaSource(context: Context, uri: String): MediaSource {
        // With the library defaults, getProxyUrl returns a file URI once the url is fully cached,
        // a local proxy http address while the proxy is alive, and otherwise the url unchanged.
        // DefaultDataSourceFactory serves all three, using the HTTP factory for the http cases.
        return ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(
                context,
                DefaultHttpDataSourceFactory(cacheKey)
            )
        ).createMediaSource(Uri.parse(getProxyUrl(uri)))
    }

    /**
     * 1024 * 1024 * 1024L is 1,073,741,824 bytes (1 GiB), and the L makes it the Long that
     * maxCacheSize takes. The folder is resolved only once here, when the singleton is built.
     */
    private fun buildCache(context: Context): HttpProxyCacheServer {
        // 最多缓存1G资源
        return HttpProxyCacheServer.Builder(context)
            .cacheDirectory(getCacheDirectory(context)).maxCacheSize(1024 * 1024 * 1024L)
            .build()
    }

    @Throws(IOException::class)
    fun clearCache(context: Context) {
        // Returns early for a missing folder or for an empty or null listing. Only plain files
        // directly inside are deleted, because deleteFile skips directories, so nested folders
        // stay.
        val cacheDir = getCacheDirectory(context)
        if (!cacheDir.exists()) {
            return
        }
        val files = cacheDir.listFiles()
        if (files == null || files.isEmpty()) {
            return
        }
        for (file in files) {
            deleteFile(file)
        }
    }

    @Throws(IOException::class)
    private fun deleteFile(file: File) {
        if (file.isFile && file.exists()) {
            val delete = file.delete()
            Log.e(
                MediaPlayerManager::class.java.simpleName,
                "删除视频缓存：" + file.path + "\t删除状态：" + delete
            )
        }
    }

    /**
     * 获取该应用的视频缓存目录
     *
     * @return 文件
     */
    @SuppressLint("SdCardPath")
    fun getCacheDirectory(context: Context): File {
        // Tries three roots in order: the external files dir "Cache" when storage is mounted, then
        // context.cacheDir, then a fixed /data/data/<package>/cache/ path. For example, with
        // storage mounted the result is <external files>/Cache/Video. The Video folder itself is
        // not created here.
        var appCacheDir: File? = null
        if (Environment.MEDIA_MOUNTED == getStorageState()) {
            appCacheDir = getExternalCacheDir(context)
        }
        if (appCacheDir == null) {
            appCacheDir = context.cacheDir
        }
        if (appCacheDir == null) {
            val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
            appCacheDir = File(cacheDirPath)
        }
        return File(appCacheDir, videoCacheDirName)
    }

    /**
     * 获取视频缓存总大小
     *
     * @return 单位byte
     */
    fun getCacheSize(context: Context): Long {
        val file = getCacheDirectory(context)
        var count: Long = 0
        try {
            // If the Video path is a file rather than a folder, its own size is read. Any
            // exception leaves the total at 0.
            count = if (file.isDirectory) {
                getDirectorySize(file)
            } else {
                getFileSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * 返回缓存目录
     */
    private fun getExternalCacheDir(context: Context): File? {
        // Returns null when no external files dir is available or it cannot be created, which
        // sends getCacheDirectory on to context.cacheDir.
        val appCacheDir = context.getExternalFilesDir("Cache") ?: return null
        if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
            return null
        }
        return appCacheDir
    }

    /**
     * 获取外部状态
     *
     * @return 外部存储状态，获取失败时为空字符串
     */
    private fun getStorageState(): String {
        return try {
            Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
            ""
        }
    }

    /**
     * 如果存在文件，则获取文件的大小
     *
     * @param file 返回它的大小
     * @return 多少字节
     * @throws IOException 打开文件错误
     */
    @Throws(IOException::class)
    private fun getFileSize(file: File): Long {
        var size: Long = 0
        if (file.exists()) {
            // The size is the count FileInputStream.available reports when the file is opened. A
            // missing file counts as 0, and use closes the stream even if reading throws.
            FileInputStream(file).use { fis -> size = fis.available().toLong() }
        }
        return size
    }

    /**
     * 获取文件夹的大小
     *
     * @return 单位byte
     */
    private fun getDirectorySize(dir: File): Long {
        // Recurses into subfolders. A file whose size read throws is skipped by continue, so one
        // bad file does not abort the sum.
        var size: Long = 0
        val files = dir.listFiles()
        if (files != null) {
            for (item in files) {
                size += if (item.isDirectory) {
                    getDirectorySize(item)
                } else {
                    try {
                        getFileSize(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continue
                    }
                }
            }
        }
        return size
    }

    fun getProxyUrl(url: String): String? {
        return simpleCache?.getProxyUrl(url)
    }

    fun isCached(url: String): Boolean {
        return simpleCache?.isCached(url) ?: false
    }

    companion object {
        const val videoCacheDirName = "Video"

        @Volatile
        private var instance: MediaPlayerManager? = null
        /**
         * Returns the stored instance if one exists; otherwise builds one inside the lock and
         * stores it for later calls.
         */
        fun getInstance(): MediaPlayerManager {
            var mediaPlayerManager: MediaPlayerManager? =
                instance
            if (mediaPlayerManager == null) {
                synchronized(this) {
                    mediaPlayerManager = MediaPlayerManager()
                    instance = mediaPlayerManager
                }
            }
            return mediaPlayerManager!!
        }
    }
}
