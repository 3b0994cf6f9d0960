/*
 * Posts the given mid and the gallery item's url as a JSON body to the plot-generate endpoint,
 * optionally showing a loading dialog on the passed model. A successful response's data becomes a
 * CardPlotBean whose title, content and profile fill title, plotContent and plotDescription.
 * Request failures and response-handling failures are caught separately; both are logged and
 * passed to ErrorHandler with isToast.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.CardPlotBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

/**
 * 生成剧情
 */
internal suspend fun ShowcaseLargeImgViewModel.requestPlotGenerate(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    isToast: Boolean,
    mid: Long
) {
    val result = try {
        if (isShowDialog) model.loadingChange.showDialog.postValue(loadingMessage)
        val map = hashMapOf<String, Any>()
        map["mid"] = mid
        map["url"] = galleryItem.url ?: ""
        NetworkApiService.postJsonBody<Any?>("/v1/ai/plotGenerate", map)
    } catch (e: Throwable) {
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.let { it.logMessage(model.javaClass.simpleName, true) }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        // The dialog is dismissed on this view model's own loadingChange as well as on model's.
        loadingChange.dismissDialog.postValue(false)
        return
    }
    model.loadingChange.dismissDialog.postValue(false)
    // 处理响应时出现的错误单独处理，不再关闭加载框
    try {
        coroutineScope {
            // A non-success response becomes an AppException carrying its code and message, caught
            // below and sent to ErrorHandler.
            if (!result.isSuccess()) {
                throw AppException(result.getResponseCode(), result.getResponseMsg(), result.getResponseMsg())
            }
            val data = result.getResponseData()
            // Gson leaves untyped data as a LinkedTreeMap, so it goes back to JSON and is parsed
            // as CardPlotBean; other data is kept as is.
            val resultData = if (data is LinkedTreeMap<*, *>) {
                val json = JsonUtils.toJson(data)
                val resultTmp = GsonUtils.fromJson(json, CardPlotBean::class.java)
                resultTmp
            } else {
                data
            }
            // Data that is not a CardPlotBean makes this cast throw, which the catch below
            // handles.
            title.set((resultData as CardPlotBean).title)
            plotContent.set(resultData.content)
            plotDescription.set(resultData.profile)
            loadingChange.dismissDialog.postValue(false)
        }
    } catch (e: Throwable) {
        e.message?.let { it.logMessage() }
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        loadingChange.dismissDialog.postValue(false)
    }
}
