package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 获取卡片剧情
 */
internal suspend fun ShowcaseLargeImgViewModel.requestCardPlot(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean
) {
    // Fetch errors close the loading dialog, report through ErrorHandler and return early, so
    // handleCardPlotResponse never runs without a response.
    val result = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val map = hashMapOf<String, String>()
        map["id"] = galleryItem.id?.toString() ?: ""
        // The type is "2" when fromScene is set and "1" otherwise; a null gallery id is sent as an
        // empty string.
        map["type"] = if (fromScene.get()) "2" else "1"
        NetworkApiService.request<Any>("/v1/ai/getCardPlot", map)
    } catch (e: Throwable) {
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let { it.logMessage(model.javaClass.simpleName, true) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        return
    }
    // The dialog is dismissed only after the request succeeds, before parsing, so a parse failure
    // below leaves it closed.
    model.loadingChange.dismissDialog.postValue(false)
    // 处理响应时出现的错误单独处理，不再关闭加载框
    try {
        // coroutineScope makes exceptions from handleCardPlotResponse surface here and be caught below.
        coroutineScope {
            handleCardPlotResponse(result)
        }
    } catch (e: Throwable) {
        e.message?.let { it.logMessage() }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
