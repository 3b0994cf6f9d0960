/*
 * Assembles an OkHttpClient and a Retrofit over it from the builder settings, then hands out
 * Retrofit-generated API implementations. In build(), interceptors run in the order added: the
 * common-header one, then custom ones, then logging. Every response body is parsed by the private
 * Gson converter factory.
 */
package com.zenlenix.lib.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlenix.lib.network.cookie.AppHeaderInterceptor
import com.zenlenix.lib.network.interceptor.logging.LogInterceptor
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 网络请求客户端：OkHttp + Retrofit，响应体用 Gson 解析。
 *
 * Built through [Builder]; [create] gives the Retrofit implementation of an API interface.
 */
class HttpClient private constructor(
    val okHttpClient: OkHttpClient,
    val retrofit: Retrofit
) {

    /**
     * Each call returns a new Retrofit proxy backed by the same OkHttpClient.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    class Builder(context: Context) {
        // Only the application context is kept, when there is one, and it is used only for the
        // cache directory.
        private val context: Context = context.applicationContext ?: context
        private var baseUrl: String = ""
        private var cookieStore: AppHeaderInterceptor? = null
        private var logEnabled = false
        // Keeps insertion order; putting a name again replaces its value.
        private val headers = LinkedHashMap<String, String>()
        private val interceptors = ArrayList<Interceptor>()
        private var cacheEnabled = false
        private var connectTimeout = DEFAULT_TIMEOUT
        private var readTimeout = DEFAULT_TIMEOUT
        private var writeTimeout = DEFAULT_TIMEOUT
        private var timeUnit = TimeUnit.SECONDS

        fun baseUrl(url: String) = apply { baseUrl = url }

        /** Cookie 存储，响应设置的 Cookie 会随后续请求发出 */
        fun cookieStore(store: AppHeaderInterceptor) = apply { cookieStore = store }

        /** 是否打印请求日志 */
        fun logEnabled(enabled: Boolean) = apply { logEnabled = enabled }

        /** 每个请求都带的请求头；请求自己带了同名请求头时以请求的为准 */
        fun headers(map: Map<String, String>?) = apply { map?.let { headers.putAll(it) } }

        fun interceptor(interceptor: Interceptor) = apply { interceptors.add(interceptor) }

        /** 是否启用 OkHttp 的磁盘缓存（应用缓存目录下，按服务器的 Cache-Control 缓存） */
        fun cacheEnabled(enabled: Boolean) = apply { cacheEnabled = enabled }

        fun connectTimeout(timeout: Long) = apply { connectTimeout = timeout }

        fun readTimeout(timeout: Long) = apply { readTimeout = timeout }

        fun writeTimeout(timeout: Long) = apply { writeTimeout = timeout }

        /** 上面三个超时的单位，默认秒 */
        fun timeUnit(unit: TimeUnit) = apply { timeUnit = unit }

        fun build(): HttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, timeUnit)
                .readTimeout(readTimeout, timeUnit)
                .writeTimeout(writeTimeout, timeUnit)
            cookieStore?.let { builder.cookieJar(it) }
            if (headers.isNotEmpty()) {
                // Copied so that headers added to the builder after build() do not change this
                // client.
                val commonHeaders = LinkedHashMap(headers)
                builder.addInterceptor { chain ->
                    val request = chain.request()
                    val requestBuilder = request.newBuilder()
                    for ((name, value) in commonHeaders) {
                        // A header the request already carries wins. Example: a common User-Agent
                        // X with a request that sets User-Agent Y sends Y.
                        if (request.header(name) == null) requestBuilder.header(name, value)
                    }
                    chain.proceed(requestBuilder.build())
                }
            }
            // Custom interceptors run after the common headers are set, so they see them.
            interceptors.forEach { builder.addInterceptor(it) }
            if (cacheEnabled) {
                builder.cache(Cache(File(context.cacheDir, CACHE_DIR), CACHE_SIZE))
            }
            // Added last, so the log shows the request as the other interceptors left it.
            if (logEnabled) {
                builder.addInterceptor(LogInterceptor())
            }
            val okHttpClient = builder.build()
            // Retrofit rejects an empty or malformed base URL here, so baseUrl() must be called
            // first. A base URL with a path must end in /.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory(Gson()))
                .build()
            return HttpClient(okHttpClient, retrofit)
        }
    }

    /**
     * Parses every response body with Gson into the method's declared type. A type variable
     * (ApiResponse<T> of a generic method) is read as its bound, so such data arrives as Gson's
     * maps and lists.
     */
    private class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {
        /**
         * Returns a converter for every response type, so no other factory is consulted for
         * responses. Request bodies are not handled here.
         */
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // The adapter is looked up once, when the converter is created, not for each response.
            val adapter = gson.getAdapter(TypeToken.get(type))
            // use closes the body after reading, even when parsing throws.
            return Converter<ResponseBody, Any?> { body ->
                body.use { adapter.read(gson.newJsonReader(it.charStream())) }
            }
        }
    }

    companion object {
        /**
         * Default for all three timeouts, in timeUnit, which is seconds unless changed.
         */
        private const val DEFAULT_TIMEOUT = 30L
        private const val CACHE_DIR = "http_cache"
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes.
         */
        private const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
