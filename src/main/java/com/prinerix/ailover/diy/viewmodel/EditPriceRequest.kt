/*
 * Sends an edited coin price for the view model's gallery item to the server and routes the
 * outcome. A failure while posting the dialog or making the request is logged and passed to
 * ErrorHandler. A returned response goes to applyEditPriceResponse, and exceptions it throws are
 * handled the same way.
 */
package com.prinerix.ailover.diy.viewmodel

import android.app.Dialog
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.requestEditPrice(
    isShowDialog: Boolean,
    message: String,
    isToast: Boolean,
    viewModel: ShowcaseLargeImgViewModel,
    priceInt: Int?,
    price: String,
    dialog: Dialog,
) {
    runCatching {
        if (isShowDialog) loadingChange.showDialog.postValue(message)
    }.mapCatching {
        NetworkApiService.postJsonBody<Any>(
            "/v1/ai/cardModify", hashMapOf(
                "id" to viewModel.galleryItem.id,
                "coin" to priceInt,
                "type" to if (viewModel.fromScene.get()!!) 2 else 1
            )
        )
    }.onFailure {
        loadingChange.dismissDialog.postValue(false)
        it.message?.let { message ->
            LogUtil.debug(message, javaClass.simpleName, true)
        }
        it.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(it, isToast))
    }.onSuccess {
        // The loading dialog is dismissed before the response is applied, so it closes even if
        // applying the response fails.
        loadingChange.dismissDialog.postValue(false)
        runCatching {
            coroutineScope {
                viewModel.applyEditPriceResponse(it, price, priceInt, dialog)
            }
        }.onFailure { throwable ->
            throwable.message?.let { msg ->
                LogUtil.debug(msg)
            }
            throwable.printStackTrace()
            ErrorHandler.handleException(ExceptionMapper.toAppException(throwable, isToast))
        }

    }
}
