/*
 * When errMsg is null, errorMsg falls back to the generic unknown-error text. The Exception
 * message stays null, and so does errorLog unless one is given.
 */
package com.zenlenix.lib.network

/**
 * 请求异常
 *
 * Carries either the server's errno and msg of a failed reply, or one of ExceptionMapper's local
 * codes (all negative, so they never meet a server code) for a failure that got no usable reply.
 *
 * @param errCode 错误码
 * @param errMsg 错误消息，给用户看的文字；null 时用默认文字
 * @param errorLog 错误日志，默认与 errMsg 相同
 */
class AppException(errCode: Int, errMsg: String?, errorLog: String? = null) : Exception(errMsg) {

    /** 错误码 */
    val errorCode: Int = errCode

    /** 错误消息 */
    val errorMsg: String = errMsg ?: ExceptionMapper.UNKNOWN_ERROR_MSG

    /** 错误日志 */
    val errorLog: String? = errorLog ?: errMsg

    /**
     * Whether ErrorHandler toasts errorMsg. ExceptionMapper.toAppException sets it from its
     * caller's flag; an exception built and handled directly shows its message.
     */
    var showToast: Boolean = true

    override fun toString(): String {
        // Lists all three fields, because the Exception message alone may be null.
        return "AppException(errorCode=$errorCode, errorMsg=$errorMsg, errorLog=$errorLog)"
    }
}
