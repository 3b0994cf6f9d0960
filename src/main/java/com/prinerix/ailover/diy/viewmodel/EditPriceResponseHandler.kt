/*
 * Applies a price-edit response to the showcase view model. An unsuccessful response becomes a
 * thrown AppException; otherwise the shown price, the item's coin value and the card-edited
 * listener are updated, then a toast is shown and the edit dialog is closed.
 */
package com.prinerix.ailover.diy.viewmodel

import android.app.Dialog
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.zenlenix.lib.ext.util.JsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity

internal fun ShowcaseLargeImgViewModel.applyEditPriceResponse(
    response: BaseResponse<*>,
    price: String,
    priceInt: Int?,
    dialog: Dialog,
) {
    if (!response.isSuccess()) {
        with(response) {
            // Code and message both come from the response; requestEditPrice catches this
            // exception and routes it to ErrorHandler.
            throw AppException(responseCode, responseMsg, responseMsg)
        }
    }

    response.responseData?.let {
        when (it) {
            is LinkedTreeMap<*, *> -> {
                GsonUtils.fromJson(JsonUtils.toJson(it), Any::class.java)
                priceText.set(String.format(getString(R.string.s_coin), price))
                // A null priceInt keeps the existing coin while priceText still shows the new
                // price string; every data branch, null data included, performs these same three
                // updates.
                galleryItem.coin = priceInt ?: galleryItem.coin
                ShowcaseLargeImgActivity.listener?.onCardEdited(galleryItem)
            }

            else -> {
                priceText.set(String.format(getString(R.string.s_coin), price))
                galleryItem.coin = priceInt ?: galleryItem.coin
                ShowcaseLargeImgActivity.listener?.onCardEdited(galleryItem)
            }
        }

    } ?: run {
        priceText.set(String.format(getString(R.string.s_coin), price))
        galleryItem.coin = priceInt ?: galleryItem.coin
        ShowcaseLargeImgActivity.listener?.onCardEdited(galleryItem)
    }
    ResourceUtils.showToast(R.string.price_changed_successful)
    dialog.dismiss()
}
