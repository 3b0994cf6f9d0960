package com.prinerix.ailover.ext

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.logInfo
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * Runs block, then hands its data to success; any failure in either stage is mapped once to
 * AppException and reported through ErrorHandler and error.
 */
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
        // The dialog is dismissed on failure too, otherwise a shown loading dialog would stay up.
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.logInfo(model.javaClass.simpleName, true)
        e.printStackTrace()
        val appException = ExceptionMapper.toAppException(e,isToast)
        ErrorHandler.handleException(appException)
        error(appException)
        // Returning here keeps success from running when the request itself failed.
        return
    }

    model.loadingChange.dismissDialog.postValue(false)
    try {
        // coroutineScope makes failures thrown by processResponse or by success reach the catch
        // below.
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
