/*
 * Applies a plot-save response to the showcase view model, throwing an AppException when it is
 * unsuccessful and otherwise reading SavePlotData from the payload.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.zenlenix.lib.ext.util.JsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.SavePlotData

internal fun ShowcaseLargeImgViewModel.applySavePlotResponse(response: BaseResponse<*>) {
    if (!response.isSuccess()) {
        with(response) {
            throw AppException(responseCode, responseMsg, responseMsg)
        }
    }
    val data = response.responseData.let {
        when (it) {

            is LinkedTreeMap<*, *> -> {
                GsonUtils.fromJson(JsonUtils.toJson(it), SavePlotData::class.java)
            }

            else -> {
                // Data that is not a map must already be a SavePlotData; null or any other type
                // throws here.
                it as SavePlotData
            }
        }
    }
    data.let { plotData ->
        plotData.rejectedItems.apply {
            selectedIds.value = this
            // Rejected ids are always published to selectedIds; if there are any, the function
            // stops and skips the toast, the result flag and the cardPlot update.
            if (isNotEmpty()) return
        }
        ResourceUtils.showToast(R.string.save_successful)
        enablePlot.set(plotData.isEnabled)
        resultLiveData.value = true
        cardPlot.title = title.get()
        cardPlot.content = plotContent.get()
        cardPlot.profile = plotDescription.get()
    }
}
