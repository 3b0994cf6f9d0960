/*
 * Turns caller maps and files into the request shapes apiService accepts, forwards each call, and
 * returns its ApiResponse of the caller's T. Query and form values pass through toQueryMap, JSON
 * bodies through toJsonBody, and uploads combine createFilePart with toRequestBodyMap. The builder
 * variants fill a new ArrayMap on every call, so no map is shared between requests.
 */
package com.prinerix.ailover.net

import androidx.collection.ArrayMap
import com.zenlenix.lib.network.model.ApiResponse
import com.blankj.utilcode.util.GsonUtils
import http.ApiRequest
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Thin wrappers that pick an apiService call for each request shape and always return an
 * ApiResponse of the caller's T.
 */
object NetworkApiService {

    /**
     * The part uses key as the form field name and the file's own name as its filename, so key
     * "file" with avatar.jpg gives field "file" and filename "avatar.jpg"; the bytes are read from
     * disk when OkHttp writes the request.
     */
    fun createFilePart(
        key: String,
        file: File,
        mediaType: MediaType?
    ): MultipartBody.Part {
        val requestFile = file.asRequestBody(mediaType)
        return MultipartBody.Part.createFormData(
            key,
            file.name,
            requestFile
        )
    }

    /**
     * Always takes the GET-with-headers route, passing url, params and headers through unchanged.
     */
    suspend fun <T> executeRequest(request: ApiRequest): ApiResponse<T> {
        return apiService.getWithHeaders(
            url = request.url,
            params = request.params,
            headers = request.headers
        )
    }

    /**
     * A null receiver gives an empty map; each entry becomes a text/plain part holding its value's
     * toString() text.
     */
    fun Map<String, Any?>?.toRequestBodyMap(): Map<String, RequestBody> {
        val map = HashMap<String, RequestBody>()
        this?.forEach { entry ->
            map[entry.key] = entry.value.toString()
                .toRequestBody("text/plain".toMediaType())
        }
        return map
    }

    /**
     * Query values go out as text through toString(); null values are left out.
     */
    fun Map<String, Any?>.toQueryMap(): Map<String, String> {
        val map = HashMap<String, String>()
        // For example, page to 2 and q to null give a map holding only page to "2".
        forEach { entry -> entry.value?.let { map[entry.key] = it.toString() } }
        return map
    }

    suspend fun <T> request(
        url: String,
        params: Map<String, Any?>? = null,
        headers: Map<String, String>? = null
    ): ApiResponse<T> {
        // Both headers-null cases are checked first, so the else branch runs only with non-null
        // headers and the !! cannot fail; there, null params become an empty query map.
        return when {
            headers == null && params != null -> apiService.getResponse(url, params.toQueryMap())
            headers == null && params == null -> apiService.getUrl(url)
            else -> apiService.getWithHeaders(
                url, params?.toQueryMap() ?: HashMap(), headers!!
            )
        }
    }

    /**
     * 首页/消息页 banner，position 1。
     */
    suspend fun <T> getBanner(): ApiResponse<T> = request("/v2/app/banner", mapOf("position" to "1"))

    suspend fun <T> requestWithBuilder(
        url: String,
        builder: (ArrayMap<String, String>.() -> Unit)
    ): ApiResponse<T> {
        // The params built here go to getResponse unchanged, e.g. put("id", "7") sends id=7.
        return ArrayMap<String, String>().apply(builder)
            .let { params ->
                apiService.getResponse(url = url, params = params)
            }
    }

    fun Map<String, Any?>?.toJsonBody(): RequestBody {
        // Gson serializes the whole map, so nested maps or lists become nested JSON.
        val json = GsonUtils.toJson(this)
        return json.toRequestBody("application/json".toMediaType())
    }

    suspend fun <T> postJsonRequest(request: ApiRequest): ApiResponse<T> {
        return apiService.postBodyWithHeaders(
            url = request.url,
            body = request.params.toJsonBody(),
            headers = request.headers
        )
    }

    suspend fun <T> postWithParams(
        url: String?,
        params: Map<String, Any?>
    ): ApiResponse<T> {
        // Going through toQueryMap drops null values and turns the rest into strings before the
        // form post.
        return apiService.postForm(url, params.toQueryMap())
    }

    suspend fun <T> postJsonBody(
        url: String?,
        params: Map<String, Any?>?,
        headers: Map<String, String>? = null
    ): ApiResponse<T> {
        // The same JSON body is sent either way; headers only decide which apiService call carries
        // it.
        return when (headers) {
            null -> apiService.postBody(url, params.toJsonBody())
            else -> apiService.postBodyWithHeaders(
                url, params.toJsonBody(), headers
            )
        }
    }

    suspend fun <T> postJsonWithBuilder(
        url: String?,
        builder: (ArrayMap<String, Any?>.() -> Unit)
    ): ApiResponse<T> {
        val params = ArrayMap<String, Any?>().apply(builder)
        return apiService.postBody(url, params.toJsonBody())
    }

    suspend fun <T> uploadFile(
        url: String?,
        file: File,
        mediaType: String,
        params: Map<String, Any?>?,
        key: String = "file"
    ): ApiResponse<T> {
        // toMediaType throws IllegalArgumentException on a malformed type string, before any
        // request is built.
        val part = createFilePart(
            key = key,
            file = file,
            mediaType = mediaType.toMediaType()
        )

        // Null params give no text parts, so only the file part is sent.
        val paramsMap = params.toRequestBodyMap()
        return apiService.uploadMultipart(
            url = url,
            parts = paramsMap,
            file = part
        )
    }
}
