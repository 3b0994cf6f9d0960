// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served here: reads an .svga file from
// the assets or over HTTP (HttpURLConnection, so the app's HttpResponseCache applies) on a worker
// thread and hands an SVGAVideoEntity to the main thread. A missing file or a failed download
// reports onError.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class SVGAParser(context: Context?) {
    private var appContext: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val context = appContext
        if (context == null) {
            mainHandler.post { callback?.onError() }
            return
        }
        decode(callback) { context.assets.open(name).use { it.readBytes() } }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        decode(callback) {
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 20_000
                connection.readTimeout = 20_000
                if (connection.responseCode !in 200..299) {
                    throw java.io.IOException("HTTP ${connection.responseCode}")
                }
                connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        }
    }

    private fun decode(callback: ParseCompletion?, read: () -> ByteArray) {
        executor.execute {
            val bytes = try {
                read()
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                // Any non-empty bytes count as success, because the file is neither unpacked nor
                // checked. SVGAPlayer parses the file into its frames and reports onError when the
                // content cannot be parsed.
                if (bytes == null || bytes.isEmpty()) {
                    callback?.onError()
                } else {
                    callback?.onComplete(SVGAVideoEntity(bytes))
                }
            }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
