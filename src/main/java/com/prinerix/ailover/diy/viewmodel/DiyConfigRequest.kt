/*
 * Fetches the diy configuration from the server, stores it in DiyConfigStore and then writes the
 * view model's category, voice and selection state back so the screen follows the new config. Two
 * nested runCatching blocks keep request failures apart from failures while handling the response.
 * Both failure paths log the error and pass it to ErrorHandler.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.DiyConfig
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import app.session.DiyConfigStore

/**
 * 请求action=diyConf
 */
internal suspend fun EditDiyInfoViewModel.requestDiyConfigBody(
    model: BaseViewModel,
    isShowDialog: Boolean,
    loadingMessage: String,
    isToast: Boolean
) {
    // This outer block covers only the optional loading dialog and the network call, so a throw
    // here reaches the last onFailure, which also dismisses the dialog.
    runCatching {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(loadingMessage)
        }
        NetworkApiService.request<Any>("/v1/ai/diyConf", null)
    }.onSuccess { data ->
        model.loadingChange.dismissDialog.postValue(false)
        runCatching {
            coroutineScope {
                // A reply that arrives but is not marked successful becomes an AppException
                // carrying the server code and message, so the inner onFailure reports it like any
                // other error.
                if (!data.isSuccess) {
                    throw AppException(data.responseCode, data.responseMsg, data.responseMsg)
                }
                val responseData = data.responseData
                // Gson parses an untyped payload into a LinkedTreeMap, so the map is turned back
                // into JSON and read as DiyConfig. Any other payload is cast directly, and a
                // failed cast lands in the inner onFailure.
                if (responseData is LinkedTreeMap<*, *>) {
                    val toJson = JsonUtils.toJson(responseData)
                    val p = GsonUtils.fromJson(toJson, DiyConfig::class.java)
                    DiyConfigStore.currentDiyConfig = p
                    // These run after the new config is stored: current values are written back
                    // unchanged, and selectedIds gets a copied list, so anything reacting to them
                    // reads the new config.
                    categoryStatus.value= categoryStatus.value
                    voiceStatus.value= voiceStatus.value
                    selectedIds.updateList( ArrayList(selectedIds.value),true)
                } else {
                    val p: DiyConfig = responseData as DiyConfig
                    DiyConfigStore.currentDiyConfig = p
                    categoryStatus.value= categoryStatus.value
                    voiceStatus.value= voiceStatus.value
                    selectedIds.updateList( ArrayList(selectedIds.value),true)
                }
            }
        }.onFailure { e ->
            e.message?.logMessage()
            e.printStackTrace()
            // The dialog was already dismissed on success, so this path only logs and reports,
            // with isToast passed along into the mapped exception.
            ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
        }
    }.onFailure { e ->
        model.loadingChange.dismissDialog.postValue(false)
        e.message?.logMessage(model.javaClass.simpleName, true)
        e.printStackTrace()
        ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
    }
}
