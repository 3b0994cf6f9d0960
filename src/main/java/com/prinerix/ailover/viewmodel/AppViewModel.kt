package com.prinerix.ailover.viewmodel

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.getAppViewModel
import com.prinerix.ailover.msg.beans.SimpleAiInfoList
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AppViewModel:BaseViewModel() {

    fun getAiInfoByConversationList(
        midList: ArrayList<String>,
        isShowDialog: Boolean,
        loadingMessage: String,
        isToast: Boolean
    ) {
        viewModelScope.launch {
            try {
                if (isShowDialog){
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                // The mid values go out as strings here, while getAiInfoByMid sends them as
                // numbers.
                val call =
                    NetworkApiService.postJsonBody("/v2/ai/query", arrayMapOf("mid" to midList.toTypedArray()))
                // The dialog is closed as soon as the request returns, before the response is
                // handled, so a slow cache update does not keep it open.
                loadingChange.dismissDialog.postValue(false)
                // Only errors from handling the response are caught here and sent through the
                // shared handler; errors from the request itself fall to the outer catch.
                try {
                    coroutineScope {
                        handleAiInfoResponse(call)
                    }
                } catch (e: Throwable) {
                    handleRequestError(e, isToast)
                }
            } catch (e: Throwable) {
                // The dialog is closed here as well, because a failed request skips the close
                // above.
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.logWithTag(it, this@AppViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.map(e, isToast))
            }
        }
    }

    //获取Ai数据
    fun getAiInfoByMid(
        mid: String,
        isShowDialog: Boolean,
        loadingMessage: String,
        isToast: Boolean
    ) {
        viewModelScope.launch {
            try {
                if (isShowDialog){
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                // mid must hold a number, since toLong throws on anything else; that exception
                // reaches the outer catch, which closes the dialog and reports it.
                val call =NetworkApiService.postJsonBody("/v2/ai/query", arrayMapOf("mid" to arrayOf(mid.toLong())))
                loadingChange.dismissDialog.postValue(false)
                try {
                    coroutineScope {
                        handleAiInfoResponse(call)
                    }
                } catch (e: Throwable) {
                    handleRequestError(e, isToast)
                }
            } catch (e: Throwable) {
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.logWithTag(it, this@AppViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.map(e, isToast))
            }
        }
    }

    //获取AI数据
    private suspend fun handleAiInfoResponse(response: BaseResponse<*>) {
        if (response.isSuccess()) {
            var data = response.responseData
            // Gson maps an untyped body to LinkedTreeMap, so it is written back to JSON and parsed
            // again as SimpleAiInfoList; data of another type goes straight to the cast below.
            if (data is LinkedTreeMap<*, *>) {
                val json = JsonUtils.toJson(data)
                data = GsonUtils.fromJson(json, SimpleAiInfoList::class.java)
            }
            ConversationListViewModel.cacheAiInfoList((data as SimpleAiInfoList).list)
            // Sending is turned on only after the cache holds the new AI info.
            getAppViewModel().sendEnabled.value = true
        } else {
            // A response that reports failure becomes an AppException carrying its code and
            // message, so it goes through the same error path as network failures.
            throw AppException(
                response.responseCode,
                response.responseMsg,
                response.responseMsg
            )
        }
    }

    //网络请求错误处理（公共）
    private fun handleRequestError(e: Throwable, isToast: Boolean) {
        e.message?.let { LogUtil.logMessage(it) }
        e.printStackTrace()
        val appException = ExceptionMapper.map(e, isToast)
        ErrorHandler.handleException(appException)
    }
}
