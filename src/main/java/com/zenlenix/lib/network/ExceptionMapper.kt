/*
 * Turns any Throwable from a request into an AppException through a single type match. The most
 * specific types come first, because several of them are IOException subclasses. Each newly built
 * result keeps e.toString() as its log text, and every result gets showToast from the caller's
 * flag.
 */
package com.zenlenix.lib.network

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 统一的异常转换：把请求过程中抛出的任何 Throwable 变成带错误码和提示文字的 AppException。
 *
 * A failed server reply is already an AppException (thrown by the caller with the server's errno)
 * and passes through unchanged. An HTTP error status keeps its status code. Every other failure
 * gets one of the local codes below, all negative so none of them meets a server code that
 * ErrorHandler acts on.
 */
object ExceptionMapper {

    /** 未知错误 */
    const val UNKNOWN_ERROR = -1000

    /** 数据解析错误 */
    const val PARSE_ERROR = -1001

    /** 网络连接错误（无网络、域名解析失败、连接被拒） */
    const val NETWORK_ERROR = -1002

    /** 证书错误 */
    const val SSL_ERROR = -1004

    /** 连接超时 */
    const val TIMEOUT_ERROR = -1006

    /**
     * User-facing texts paired with the codes above. AppException also uses UNKNOWN_ERROR_MSG when
     * given a null message.
     */
    const val UNKNOWN_ERROR_MSG = "请求失败，请稍后再试"
    const val PARSE_ERROR_MSG = "数据解析错误，请稍后再试"
    const val NETWORK_ERROR_MSG = "网络连接失败，请检查网络后重试"
    const val SSL_ERROR_MSG = "证书出错，请稍后再试"
    const val TIMEOUT_ERROR_MSG = "网络连接超时，请稍后重试"

    /**
     * @param e 请求过程中抛出的异常
     * @param isShowMsg 是否由 ErrorHandler 弹出提示，写入结果的 showToast
     */
    fun toAppException(e: Throwable, isShowMsg: Boolean = true): AppException {
        val log = e.toString()
        // Order matters here. SSLException, ConnectException and UnknownHostException are
        // IOExceptions, and SocketTimeoutException is an InterruptedIOException, so moving the
        // IOException branch up would make them all NETWORK_ERROR. Example: HTTP 404 becomes code
        // 404 with the text 服务器异常(404)，请稍后重试.
        val exception = when (e) {
            is AppException -> e
            is HttpException -> AppException(e.code(), "服务器异常(${e.code()})，请稍后重试", log)
            // MalformedJsonException is an IOException, so the parse checks come before the
            // network ones.
            is JsonParseException, is MalformedJsonException, is JSONException, is ParseException ->
                AppException(PARSE_ERROR, PARSE_ERROR_MSG, log)
            is SSLException -> AppException(SSL_ERROR, SSL_ERROR_MSG, log)
            is SocketTimeoutException -> AppException(TIMEOUT_ERROR, TIMEOUT_ERROR_MSG, log)
            is UnknownHostException, is ConnectException, is NoRouteToHostException ->
                AppException(NETWORK_ERROR, NETWORK_ERROR_MSG, log)
            // OkHttp reports a call timeout as a plain InterruptedIOException("timeout").
            is InterruptedIOException -> AppException(TIMEOUT_ERROR, TIMEOUT_ERROR_MSG, log)
            is IOException -> AppException(NETWORK_ERROR, NETWORK_ERROR_MSG, log)
            else -> AppException(UNKNOWN_ERROR, UNKNOWN_ERROR_MSG, log)
        }
        // This also overwrites showToast on an AppException passed through unchanged, so a flag
        // its thrower set is replaced by isShowMsg.
        exception.showToast = isShowMsg
        return exception
    }
}
