/*
 * Runs a network call for a BaseViewModel inside viewModelScope. request captures T's runtime
 * type. runBlockSafely posts loading-dialog events around the call, and processResponse unwraps
 * the response. A failure in either stage becomes an AppException, which goes to ErrorHandler and
 * then to the error callback. Successful data is converted to JSON and parsed back into T.
 */
package com.prinerix.ailover.ext

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.logInfo
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 过滤请求结果：在 viewModelScope 中执行 block，成功时把 data 转成 T 交给 success，失败（请求异常、
 * 非成功码、解析异常）时交给 error。Retrofit 的泛型接口把 data 解析成 LinkedTreeMap/ArrayList，
 * 这里按调用处的 T 重新解析一次。
 */
inline fun <reified T> BaseViewModel.request(
    noinline block: suspend () -> BaseResponse<T>,
    noinline success: (T) -> Unit,
    noinline error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中...",
    isToast: Boolean = false
): Job {
    // The anonymous TypeToken subclass keeps T's full generic type, such as List<Item>, which the
    // reified parameter exposes at each inlined call site.
    val type = object : TypeToken<T>() {}.type
    return viewModelScope.launch {
        runBlockSafely(isShowDialog, this@request, loadingMessage, block, { data ->
            @Suppress("UNCHECKED_CAST")
            success((if (data == null) null else GsonUtils.fromJson<T>(GsonUtils.toJson(data), type)) as T)
        }, isToast, error)
    }
}

@PublishedApi
internal suspend fun runBlockSafely(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    block: suspend () -> BaseResponse<*>,
    success: (Any?) -> Unit,
    isToast: Boolean,
    error: (AppException) -> Unit
) {
    val response = try {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        block()
    } catch (e: Throwable) {
        // Dismiss is posted whether block returns or throws, so any dialog shown above gets
        // closed. It is also posted when no dialog was shown.
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.logInfo(model.javaClass.simpleName, true)
        e.printStackTrace()
        val appException = ExceptionMapper.toAppException(e,isToast)
        ErrorHandler.handleException(appException)
        error(appException)
        return
    }

    model.loadingChange.dismissDialog.postValue(false)
    try {
        // This catch covers three kinds of error: the non-success AppException, a JSON conversion
        // failure, and any exception thrown by the success callback itself.
        coroutineScope {
            processResponse(response, success)
        }
    } catch (e: Throwable) {
        e.message?.logError()
        e.printStackTrace()
        val appException = ExceptionMapper.toAppException(e,isToast)
        ErrorHandler.handleException(appException)
        error(appException)
    }
}
