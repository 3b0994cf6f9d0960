/*
 * Applies a card plot response to the view model's bound fields. On success, the data is read as a
 * CardPlotBean, and plot loading is turned on only when the view model is not editable. A
 * non-editable card whose plot is fully empty shows a placeholder instead of content. A
 * non-success response is thrown as an AppException for the caller to handle.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.CardPlotBean

internal fun ShowcaseLargeImgViewModel.handleCardPlotResponse(response: BaseResponse<*>) {
    when {
        response.isSuccess() -> {
            // Map-shaped data is serialised and parsed again, the same way as in the buy request.
            val plotBean: CardPlotBean = if (response.responseData is LinkedTreeMap<*, *>) {
                GsonUtils.fromJson(
                    JsonUtils.toJson(response.responseData), CardPlotBean::class.java
                )
            } else response.responseData as CardPlotBean
            plotLoadEnabled = !isEditable()
            cardPlot.title = plotBean.title
            when {
                // This branch needs all three of content, title and profile to be empty. If any
                // one is filled, or the card is editable, the else branch copies the fields.
                !isEditable() && plotBean.content.isEmpty() && plotBean.title.isEmpty() && plotBean.profile.isEmpty() -> {
                    generating.value = true
                    plotContent.set(ResourceUtils.getString(R.string.no_plot))
                    return
                }

                else -> {
                    generating.value = false
                    cardPlot.content = plotBean.content
                    cardPlot.profile = plotBean.profile
                    title.set(plotBean.title)
                    plotContent.set(plotBean.content)
                    plotDescription.set(plotBean.profile)
                }
            }
        }

        else -> {
            // Nothing inside this function catches the exception, so it goes up to the caller.
            throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
        }
    }
}
