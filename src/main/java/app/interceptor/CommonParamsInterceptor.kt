/*
 * Adds the shared parameters from mParams to outgoing requests, or rebuilds selected requests into
 * an encrypted call to one routing endpoint. Encryption applies only when it is enabled in
 * NetworkConfig, NetEncryptUtil accepts the path and the host matches; in that case the response
 * is decrypted on the way back. In the encrypted branch, a nonce from createNonce selects a key
 * through getKey. That key encrypts the outgoing parameters and is kept in encryptKey to decrypt
 * the response. A query parameter ignoreCommonParams=true turns off both the common parameters and
 * encryption.
 */
package app.interceptor

import android.text.TextUtils
import com.zenlenix.lib.network.NetworkConfig
import com.zenlenix.lib.network.encrypt.NetEncryptUtil
import com.zenlenix.lib.network.interceptor.logging.LogInterceptor
import com.zenlenix.lib.util.EncodeUtil
import com.blankj.utilcode.util.GsonUtils
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.HashMap
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class CommonParamsInterceptor(private val mParams: MutableMap<String, String>) : Interceptor {

    /**
     * Reads the request body into a buffer, decoding it with the body's own charset or UTF-8 when
     * none is given. The text is URL-decoded if EncodeUtil reports it as URL-encoded. A null body
     * yields an empty string, and a decoding IllegalArgumentException keeps the raw text. An
     * IOException yields a small JSON object that carries the error message.
     */
    private fun bodyToString(body: RequestBody?): String {
        if (body == null) return ""
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            var charset = Charset.forName("UTF-8")
            val contentType = body.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            var result = buffer.readString(charset)
            try {
                if (EncodeUtil.isUrlEncoded(result)) {
                    result = URLDecoder.decode(result, LogInterceptor.charsetName(charset))
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            result
        } catch (e: IOException) {
            e.printStackTrace()
            "{\"error\": \"${e.message}\"}"
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldHttpUrl = request.url

        val ignoreCommonParamsValue = request.url.queryParameter("ignoreCommonParams")
        // Only the exact lowercase value "true" counts; an absent parameter gives null and
        // therefore false.
        var ignoreCommonParams = "true" == ignoreCommonParamsValue

        // 只有指定域名才启用加密，其他域名明文走通用参数
        val useEncryption = !ignoreCommonParams && NetworkConfig.isEncryptEnabled() &&
                NetEncryptUtil.needEncrypt(oldHttpUrl.encodedPath) &&
                (oldHttpUrl.host == "gateway.example" ||
                oldHttpUrl.host == "gateway.example")

        var encryptKey: String? = null
        // A per-request copy, so values added below (original query, path) never reach the shared
        // mParams map.
        val formatedParams: MutableMap<String, String?> = HashMap(mParams)
        var body = request.body
        val builder = if (!useEncryption) {
            oldHttpUrl.newBuilder()
        } else {
            // The encrypted URL keeps only the scheme, host, fragment and any non-empty
            // credentials; the original path and query are replaced by the routing endpoint.
            HttpUrl.Builder().scheme(oldHttpUrl.scheme).host(oldHttpUrl.host).encodedFragment(oldHttpUrl.encodedFragment).also { b ->
                if (!TextUtils.isEmpty(oldHttpUrl.encodedUsername)) {
                    b.encodedUsername(oldHttpUrl.encodedUsername)
                }
                if (!TextUtils.isEmpty(oldHttpUrl.encodedPassword)) {
                    b.encodedPassword(oldHttpUrl.encodedPassword)
                }
                // Original query values overwrite common parameters of the same name, so they are
                // encrypted together on non-POST requests.
                for (name in oldHttpUrl.queryParameterNames) {
                    formatedParams[name] = oldHttpUrl.queryParameter(name)
                }
                // For example, a path that NetEncryptUtil marks as slow becomes
                // /v1/route/slowindex, and any other path becomes /v1/route/index; the original
                // path travels as the path query field.
                b.addPathSegment("v1")
                b.addPathSegment("route")
                val path = oldHttpUrl.encodedPath
                val slow = if (NetEncryptUtil.isSlowPath(path)) "slowindex" else "index"
                b.addPathSegment(slow)

                // path 也放入参数，并作为 query 字段发送给服务端
                formatedParams["path"] = path
                val timestamp = NetEncryptUtil.createNonce()
                // 根据 nonce 获取密钥
                val signKey = NetEncryptUtil.getKey(timestamp)
                encryptKey = signKey
                b.addQueryParameter("path", path)

                // On POST only the body text is encrypted and wrapped in a JSON object with path
                // and nonce; the common parameters and the original query are not sent.
                if (request.method.equals("post", ignoreCase = true)) {
                    val postParams: MutableMap<String, String> = HashMap()
                    postParams["path"] = path
                    postParams["GJNonceStr"] = timestamp
                    postParams["params"] = NetEncryptUtil.encrypt(signKey, bodyToString(body))
                    val postBody = GsonUtils.toJson(postParams)
                    body = postBody.toRequestBody("application/json".toMediaTypeOrNull())
                } else {
                    // Other methods carry the nonce and the encrypted common, query and path
                    // parameters in the URL, and keep their original body.
                    b.addQueryParameter("GJNonceStr", timestamp)
                    val newParams = NetEncryptUtil.encryptParams(signKey, formatedParams)
                    b.addQueryParameter("params", newParams)
                }
            }
        }
        // In plain mode, entries whose key or value is null or empty are skipped; a name already
        // present in the URL gets a second value, because addQueryParameter does not replace.
        if (!useEncryption && !ignoreCommonParams) {
            for ((key, value) in formatedParams) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
                    builder.addQueryParameter(key, value)
                }
            }
        } else if (!useEncryption) {
            // When common parameters are ignored, the marker is stripped so the server never
            // receives it.
            builder.removeAllQueryParameters("ignoreCommonParams")
        }

        // body is the JSON wrapper for an encrypted POST, and otherwise the original body.
        val newRequest = request.newBuilder()
            .method(request.method, body)
            .url(builder.build())
            .build()
        val response = chain.proceed(newRequest)

        // 加密请求且返回 200 时解密响应体，解密失败则保留原文
        val responseBody = response.body
        // Only encrypted calls answered with 200 are decrypted. string() consumes the body, so a
        // new body must be built from the text. A null result from decrypt falls back to the raw
        // text.
        if (responseBody != null && useEncryption && response.code == 200) {
            val rawBody = responseBody.string()
            val decrypted = NetEncryptUtil.decrypt(encryptKey, rawBody)
            val originBody = if (decrypted != null) decrypted else rawBody

            return response.newBuilder().body(
                ResponseBody.create(responseBody.contentType(), originBody)
            ).build()
        }

        return response
    }

}
