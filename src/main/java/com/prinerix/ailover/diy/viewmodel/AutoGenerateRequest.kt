/*
 * Sends the cover image URL, the view model's sex and a type flag to the auto-generate endpoint,
 * then parses the reply and publishes it through viewModel.autoGenerateEvent. The request and the
 * reply handling sit in separate runCatching blocks. Both failure paths map the error through
 * ExceptionMapper and ErrorHandler and flag the nickname field on code 1216. The dialog shows only
 * when isShowDialog is set, but a dismiss is posted on every outcome.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.collection.ArrayMap
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.diy.beans.DiyAutoGenerateBean
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import app.session.UserConfigStore
import kotlinx.coroutines.coroutineScope

/**
 * 自动生成人设请求处理
 * @param coverImgUrl 当前封面图URL
 * @param viewModel DIY AI情人ViewModel实例
 * @param coverGallery 当前封面图库项
 * @param isShowDialog 是否显示加载对话框
 * @param loadingMessage 加载对话框消息
 * @param isToast 是否显示错误提示
 */
suspend fun BaseViewModel.requestAutoGenerate(
    coverImgUrl: String,
    viewModel: DiyAiLoverViewModel,
    coverGallery: GalleryItem,
    isShowDialog: Boolean,
    loadingMessage: String,
    isToast: Boolean
) {
    // A thrown request goes to the outer onFailure; a reply whose server status is a failure still
    // reaches onSuccess and is rejected later by handleAutoGenerateResponse.
    runCatching {
        if (isShowDialog) {
            loadingChange.showDialog.postValue(loadingMessage)
        }

        val params: MutableMap<String, Any> = ArrayMap()
        params["imageUrl"] = coverImgUrl
        params["sex"] = viewModel.sex
        // 隐藏GI且封面有原生图时类型为2，否则为1
        params["type"] = if (UserConfigStore.getUserBaseConfig()?.isHideGI == true 
            && coverGallery.nativeUrl.isNullOrEmpty().not()) {
            // For example, isHideGI true and a non-empty nativeUrl give 2, while a null config or
            // an empty nativeUrl give 1.
            2
        } else {
            1
        }

        NetworkApiService.postJsonBody<Any>("/v2/ai/diyGenerate", params)
    }.onSuccess { response ->
        loadingChange.dismissDialog.postValue(false)

        runCatching {
            // coroutineScope lets exceptions from the suspend handler reach this runCatching.
            coroutineScope {
                handleAutoGenerateResponse(response, viewModel)
            }
        }.onFailure { e ->
            e.message?.let { LogUtil.error(it) }
            e.printStackTrace()

            val appEx = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(appEx)

            // Only code 1216 marks the nickname as errored.
            if (appEx.errorCode == 1216) {
                viewModel.nicknameError.set(true)
            }
        }
    }.onFailure { e ->
        loadingChange.dismissDialog.postValue(false)
        e.message?.let { LogUtil.error(it, this.javaClass.simpleName, true) }
        e.printStackTrace()

        val appEx = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(appEx)

        if (appEx.errorCode == 1216) {
            viewModel.nicknameError.set(true)
        }
    }
}

/**
 * 处理自动生成人设响应
 * @param response 请求返回的响应结果
 * @param viewModel DIY AI情人ViewModel实例，用于更新UI
 */
private suspend fun handleAutoGenerateResponse(
    response: BaseResponse<*>,
    viewModel: DiyAiLoverViewModel
) {
    if (!response.isSuccess) {
        throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
    }

    // Gson yields a LinkedTreeMap for an untyped payload, so it is re-serialised and parsed as
    // DiyAutoGenerateBean; any other non-null payload is cast directly and throws if it is another
    // type.
    val bean: DiyAutoGenerateBean? = when (response.responseData) {
        is LinkedTreeMap<*, *> -> {
            GsonUtils.fromJson(JsonUtils.toJson(response.responseData), DiyAutoGenerateBean::class.java)
        }
        else -> response.responseData as DiyAutoGenerateBean?
    }

    // 更新人设数据
    viewModel.autoGenerateEvent.value = bean
}
