// Stand-in for AppUpdate (com.azhon.appupdate), not served here: downloads the APK with OkHttp into the
// app's external cache, reports progress to the listener on the main thread and, when asked,
// in a notification.
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadManager private constructor(builder: Builder) {
    private val context: Context = builder.activity.applicationContext
    private val apkUrl = builder.apkUrl
    private val apkName = builder.apkName
    private val smallIcon = builder.smallIcon
    private val showNotification = builder.showNotification
    private val apkVersionName = builder.apkVersionName
    private val listener = builder.onDownloadListener
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    var downloadState = false
        private set

    fun download() {
        if (downloadState || apkUrl.isEmpty()) return
        downloadState = true
        val dir = context.externalCacheDir ?: context.cacheDir
        val apk = File(dir, apkName)
        mainHandler.post { listener?.start() }
        notifyProgress(-1, 0)
        Thread({
            try {
                fetch(apk)
                mainHandler.post {
                    downloadState = false
                    cancelNotification()
                    // Nothing is installed after done here, whereas AppUpdate by default opens the
                    // system installer itself when the download ends; the caller has to start the
                    // install from the listener, for instance through ApkUtil.installApk.
                    listener?.done(apk)
                }
            } catch (e: Exception) {
                apk.delete()
                mainHandler.post {
                    downloadState = false
                    cancelNotification()
                    listener?.error(e)
                }
            }
        }, "AppUpdate").start()
    }

    private fun fetch(apk: File) {
        val request = Request.Builder().url(apkUrl).build()
        client.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
            val max = body.contentLength().let { if (it > Int.MAX_VALUE) -1 else it.toInt() }
            var progress = 0
            var lastReported = -1L
            apk.parentFile?.mkdirs()
            body.byteStream().use { input ->
                apk.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        progress += read
                        val now = System.currentTimeMillis()
                        // 每 200 毫秒回调一次进度
                        if (now - lastReported >= 200) {
                            lastReported = now
                            val current = progress
                            mainHandler.post { listener?.downloading(max, current) }
                            notifyProgress(max, current)
                        }
                    }
                }
            }
            mainHandler.post { listener?.downloading(max, if (max == -1) progress else max) }
        }
    }

    private fun notifyProgress(max: Int, progress: Int) {
        if (!showNotification) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "AppUpdate", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(apkName)
            .setContentText(apkVersionName)
            .setOngoing(true)
            .setProgress(if (max > 0) max else 0, progress, max <= 0)
            .build()
        try {
            manager.notify(NOTIFY_ID, notification)
        } catch (e: SecurityException) {
            // 没有通知权限
        }
    }

    private fun cancelNotification() {
        if (!showNotification) return
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(NOTIFY_ID)
    }

    class Builder(internal val activity: Activity) {
        internal var apkUrl = ""
        internal var apkName = ""
        internal var smallIcon = android.R.drawable.stat_sys_download
        internal var showNotification = true
        internal var apkVersionName = ""
        /**
         * apkSize and apkDescription are kept but never read in this stub; AppUpdate shows them in
         * its update dialog, and this stub has no such dialog.
         */
        internal var apkSize = ""
        internal var apkDescription = ""
        internal var onDownloadListener: OnDownloadListener? = null

        init {
            Constant.AUTHORITIES = "${activity.packageName}.fileProvider"
        }

        fun apkUrl(apkUrl: String?) = apply { this.apkUrl = apkUrl.orEmpty() }
        fun apkName(apkName: String?) = apply { this.apkName = apkName.orEmpty() }
        fun smallIcon(smallIcon: Int) = apply { this.smallIcon = smallIcon }
        fun showNotification(showNotification: Boolean) = apply { this.showNotification = showNotification }
        fun apkVersionName(apkVersionName: String?) = apply { this.apkVersionName = apkVersionName.orEmpty() }
        fun apkSize(apkSize: String?) = apply { this.apkSize = apkSize.orEmpty() }
        fun apkDescription(apkDescription: String?) = apply { this.apkDescription = apkDescription.orEmpty() }
        fun onDownloadListener(onDownloadListener: OnDownloadListener) = apply { this.onDownloadListener = onDownloadListener }
        fun build(): DownloadManager = DownloadManager(this)
    }

    companion object {
        private const val CHANNEL_ID = "appUpdate"
        private const val NOTIFY_ID = 1011
        private val client = OkHttpClient()
    }
}
