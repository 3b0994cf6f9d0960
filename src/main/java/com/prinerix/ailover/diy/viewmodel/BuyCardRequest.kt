/*
 * Buys the shown gallery item over the network and applies the result to this view model. It can
 * show a loading dialog, then posts the item's id and coin to the buy endpoint, and closes the
 * dialog whether the request succeeds or fails. On success, the response data is turned into a
 * CardBuyResultBean, and its coin field picks one of two branches. Transport errors and
 * non-success responses both end up in ErrorHandler through ExceptionMapper, using isToast.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.zenlenix.lib.util.ResourceUtils
import com.prinerix.ailover.diy.beans.CardBuyResultBean
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal suspend fun ShowcaseLargeImgViewModel.requestBuyCard(
    isShowDialog: Boolean, model: BaseViewModel, loadingMessage: String, isToast: Boolean
) {
    // On a failed request, the catch block closes the dialog and returns early, so only a real
    // response reaches the parsing below.
    val response = try {
        if (isShowDialog) {
            model.run {
                loadingChange.showDialog.postValue(loadingMessage)
            }
        }
        val params = HashMap<String, Any?>()
        params["id"] = galleryItem.id
        params["coin"] = galleryItem.coin
        NetworkApiService.request<CardBuyResultBean>("/v1/ai/buyCard", params)
    } catch (e: Throwable) {
        model.run {
            loadingChange.dismissDialog.postValue(false)
        }

        e.message?.let { msg ->
            LogUtil.debug(msg, model.javaClass.simpleName, true)
        }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        // This return skips all success handling, so `response` is always set after this point.
        return
    }
    // The dialog is closed here as well, so both paths close it before any result is handled.
    model.run {
        loadingChange.dismissDialog.postValue(false)
    }
    try {
        coroutineScope {
            when {
                response.isSuccess() -> {
                    val buyResultBean: CardBuyResultBean =
                        if (response.responseData is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(
                                JsonUtils.toJson(response.responseData), CardBuyResultBean::class.java
                            )
                        } else response.responseData as CardBuyResultBean
                    // A null coin marks the item as status 4, passes it to the activity's listener
                    // and falls through to the state updates below.
                    if (buyResultBean.coin == null) {
                        galleryItem.status = 4
                        ShowcaseLargeImgActivity.listener?.onCardSelected(galleryItem)
                    } else {
                        // A non-null coin updates the shown price and the stored coin, shows the
                        // server's toast, and the return skips the purchase-success updates.
                        priceText.set(
                            String.format(
                                getString(R.string.s_coin), buyResultBean.coin.toString()
                            )
                        )
                        galleryItem.coin = buyResultBean.coin
                        ResourceUtils.showToast(buyResultBean.toast)
                        return@coroutineScope
                    }
                    enablePlot.set(buyResultBean.enablePlot)
                    priceEditable.value = true
                    ResourceUtils.showToast(R.string.buy_successful)
                    audit.set(true)
                    // It is called last, after enablePlot, priceEditable and audit have been set.
                    this@requestBuyCard.updateButtons()
                }

                else -> {
                    // A non-success response is thrown so that the catch below reports it the same
                    // way as any other failure.
                    throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
                }
            }
        }
    } catch (e: Throwable) {
        e.message?.let { msg ->
            LogUtil.debug(msg)
        }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
