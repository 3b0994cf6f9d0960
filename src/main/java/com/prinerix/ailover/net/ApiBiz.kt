/*
 * Wraps two raw-body calls of the shared apiService in RxJava chains: getBytes reads a whole
 * response into a byte array, and download streams a body and maps it through a DownloadFileMapper
 * built with the target file.
 */
package com.prinerix.ailover.net

import io.reactivex.Observable
import okhttp3.ResponseBody
import http.ApiRequest
import java.io.File

/**
 * 二进制与下载请求。
 */
object ApiBiz {

    /**
     * 使用自定义 [request] 获取原始字节。
     *
     * @param T 扩展 [ApiRequest] 的自定义请求类型。
     * @return 字节数组 Observable
     */
    fun <T : ApiRequest?> getBytes(request: T): Observable<ByteArray> {
        // request!! throws as soon as getBytes is called with null, before any Observable exists;
        // bytes() later reads the entire body into memory.
        return Observable.just(request!!.url)
            .flatMap { finalUrl ->
                apiService.fetchStream(
                    finalUrl,
                    request.headers,
                    request.params
                )
            }
            .map { obj: ResponseBody ->
                obj.bytes()
            }
    }

    /**
     * 将远程资源下载到本地文件并返回该文件。
     *
     * @param url 下载完整 URL。
     * @param file 保存的目标文件。
     * @return Observable 发送保存完成后的 [File]。
     */
    fun download(
        url: String,
        file: File?
    ): Observable<File> {
        // The emitted value is ignored and the url parameter is used directly; no request starts
        // until the Observable is subscribed.
        return Observable.just(url)
            .flatMap {
                apiService.downloadStream(
                    url = url,
                    ignoreCommonParams = true
                )
            }
            .map(DownloadFileMapper(file))
    }
}
