/*
 * Requests the image-generation config for the current generateType and passes the response to
 * handleGenerateConfigResponse. Request failures and failures while applying the response are
 * caught separately. Both are logged, printed and mapped by ExceptionMapper with isToast before
 * ErrorHandler receives them. The loading dialog is shown only when isShowDialog is true, and it
 * is dismissed in both paths.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.collection.arrayMapOf
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal suspend fun DiyAiGeneratePicViewModel.requestGenerateConfig(
    isShowDialog: Boolean, model: BaseViewModel,
    loadingMessage: String, isToast: Boolean, viewModel: DiyAiGeneratePicViewModel
) {
    runCatching {
        if (isShowDialog) {
            // postValue is used because this suspend function may run off the main thread.
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        val arrayMap = arrayMapOf<String, Any>()
        // The request key is "sex", and its value is generateType converted to a string.
        arrayMap["sex"] = viewModel.generateType.toString()
        NetworkApiService.request<Any>(
            "/v1/ai/generateImageConf",
            arrayMap
        )
    }.onSuccess { response ->
        model.loadingChange.dismissDialog.postValue(false)
        // This inner runCatching catches the AppException thrown for an unsuccessful response, so
        // that error goes to ErrorHandler instead of propagating out of this function.
        runCatching {
            coroutineScope {
                handleGenerateConfigResponse(response, viewModel)
            }
        }.onFailure { e ->
            e.message?.let {
                // Errors from applying the response are logged at debug level, while request
                // errors below are logged with LogUtil.error.
                LogUtil.debug(it)
            }
            e.printStackTrace()
            ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        }
    }.onFailure { e ->
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let {
            LogUtil.error(it, model.javaClass.simpleName, true)
        }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
