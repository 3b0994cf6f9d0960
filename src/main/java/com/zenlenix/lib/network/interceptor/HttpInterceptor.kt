/*
 * Rewrites each request's URL before sending. It either strips the opt-out marker or appends
 * NetworkManager's common parameters, then proceeds with the rebuilt request; newBuilder carries
 * over the method, headers and body.
 */
package com.zenlenix.lib.network.interceptor

import com.zenlenix.lib.network.NetworkManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共参数拦截器：把 NetworkManager.getCommonParams() 加到每个请求的查询参数里。
 *
 * A request that carries ignoreCommonParams=true (file downloads) gets no common params, and the
 * marker itself is removed before sending. A parameter the request already has is not replaced.
 * The values are added as already encoded, since getCommonParams URL-encodes the device name.
 */
class HttpInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val builder = url.newBuilder()
        // Only the exact value "true" opts out. ignoreCommonParams=1 would itself be sent, and the
        // common params would still be added.
        if (url.queryParameter(IGNORE_COMMON_PARAMS) == "true") {
            builder.removeAllQueryParameters(IGNORE_COMMON_PARAMS)
        } else {
            for ((key, value) in NetworkManager.getCommonParams()) {
                // Checks the original url, so a key the caller already set is skipped, as is any
                // entry with an empty key or a null value.
                if (key.isEmpty() || value == null || url.queryParameter(key) != null) continue
                builder.addEncodedQueryParameter(key, value.toString())
            }
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build())
    }

    companion object {
        private const val IGNORE_COMMON_PARAMS = "ignoreCommonParams"
    }
}
