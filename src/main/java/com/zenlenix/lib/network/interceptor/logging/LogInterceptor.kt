/*
 * Logs each call to Logcat under the HttpLog tag in two entries: one built before the request goes
 * down the chain, one after the response returns. The timer spans only the chain below this
 * interceptor. A network IOException is logged and rethrown, so callers still see it.
 */
package com.zenlenix.lib.network.interceptor.logging

import android.util.Log
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer

/**
 * 请求日志：打印请求的方法、地址、请求头和文本请求体，以及响应的状态码、耗时和文本响应体。
 *
 * Bodies are read from copies (the request body into a buffer, the response through peekBody), so
 * the call itself sees them unchanged. Binary bodies and bodies over MAX_BODY_LOG bytes are only
 * named by size.
 */
class LogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestLog = StringBuilder()
            .append("--> ").append(request.method).append(' ').append(request.url)
        for ((name, value) in request.headers) {
            requestLog.append('\n').append(name).append(": ").append(value)
        }
        request.body?.let { body ->
            val contentType = body.contentType()
            val length = body.contentLength()
            // contentLength is -1 when unknown, which falls outside 0..MAX_BODY_LOG. A body of
            // unknown length is therefore never buffered here and is only named by size.
            if (isPlainText(contentType) && length in 0..MAX_BODY_LOG) {
                val buffer = Buffer()
                body.writeTo(buffer)
                // Decodes with the charset from Content-Type, e.g. text/plain; charset=GBK, and
                // with UTF-8 when none is given.
                requestLog.append('\n').append(buffer.readString(charsetOf(contentType)))
            } else {
                requestLog.append("\n(").append(contentType).append(", ").append(length)
                    .append(" bytes)")
            }
        }
        Log.d(TAG, requestLog.toString())

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Log.d(TAG, "<-- HTTP FAILED: $e  ${request.url}")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)

        val responseLog = StringBuilder()
            .append("<-- ").append(response.code).append(' ').append(response.message)
            .append(' ').append(response.request.url).append(" (").append(tookMs).append("ms)")
        response.body?.let { body ->
            val contentType = body.contentType()
            if (isPlainText(contentType)) {
                // peekBody reads at most MAX_BODY_LOG bytes without consuming the real body. A 100
                // KB JSON reply is logged cut off at 64 KB, while the caller still reads all of
                // it.
                val peeked = response.peekBody(MAX_BODY_LOG)
                responseLog.append('\n').append(peeked.string())
            } else {
                responseLog.append("\n(").append(contentType).append(", ")
                    .append(body.contentLength()).append(" bytes)")
            }
        }
        Log.d(TAG, responseLog.toString())
        return response
    }

    /**
     * application/json; charset=utf-8 counts as text by its subtype, and so does
     * application/vnd.api+json. image/png does not, and a missing Content-Type never does.
     */
    private fun isPlainText(contentType: MediaType?): Boolean {
        if (contentType == null) return false
        val subtype = contentType.subtype.lowercase()
        return contentType.type == "text" || subtype.contains("json") || subtype.contains("xml") ||
                subtype.contains("x-www-form-urlencoded") || subtype.contains("html")
    }

    private fun charsetOf(contentType: MediaType?): Charset =
        contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    companion object {
        private const val TAG = "HttpLog"
        /**
         * 64 × 1024 = 65536 bytes.
         */
        private const val MAX_BODY_LOG = 64L * 1024

        /**
         * 编码的名称，供 URLDecoder 等按名称取编码的接口使用
         */
        @JvmStatic
        fun charsetName(charset: Charset): String = charset.name()
    }
}
