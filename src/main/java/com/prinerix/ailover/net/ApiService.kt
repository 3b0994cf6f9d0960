package com.prinerix.ailover.net

import com.zenlenix.lib.network.model.ApiResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 网络请求接口
 */
interface ApiService {

    /**
     * get 请求默认返回json
     */
    @GET
    suspend fun <T> getResponse(@Url url: String, @QueryMap params: Map<String, String>): ApiResponse<T>

    /**
     * get 请求默认返回json，传递自定义请求头
     */
    @GET
    suspend fun <T> getWithHeaders(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<T>

    /**
     * 通用 GET，直接传完整 URL，获取 JSON。
     */
    @GET
    suspend fun <T> getUrl(@Url url: String): ApiResponse<T>

    /**
     * POST JSON Body，返回 JSON ApiResponse。
     */
    @POST
    suspend fun <T> postBody(
        @Url url: String?,
        @Body body: okhttp3.RequestBody
    ): ApiResponse<T>

    /**
     * POST JSON Body（可传入请求头），返回 JSON ApiResponse。
     */
    @POST
    suspend fun <T> postBodyWithHeaders(
        @Url url: String?,
        @Body body: okhttp3.RequestBody,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<T>

    /**
     * 表单 POST，直接传完整 URL，返回 JSON。
     */
    @FormUrlEncoded
    @POST
    suspend fun <T> postForm(
        @Url url: String?,
        @FieldMap fields: Map<String, String>
    ): ApiResponse<T>

    /**
     * 多部件上传，直接传完整 URL，返回 JSON。
     */
    @Multipart
    @JvmSuppressWildcards
    @POST
    suspend fun <T> uploadMultipart(
        @Url url: String?,
        @PartMap parts: Map<String, RequestBody>?,
        @Part file: MultipartBody.Part
    ): ApiResponse<T>

    /**
     * 文件流下载。
     */
    @Streaming
    @GET
    fun downloadStream(
        @Url url: String?,
        @Query("ignoreCommonParams") ignoreCommonParams: Boolean
    ): Observable<ResponseBody>

    /**
     * 获取二进制响应体。
     */
    @GET
    fun fetchStream(
        @Url url: String?,
        @HeaderMap headers: Map<String, String>?,
        @QueryMap params: Map<String, String>?
    ): Observable<ResponseBody>?
}
