/*
 * Holds the home-screen search keyword, runs a search request for it and publishes the parsed
 * result through LiveData. requestSearch reads searchText and shows a loading dialog. It then
 * calls the search endpoint in viewModelScope, converts the response into HomeSearchBean and sets
 * it on results. clear empties the keyword, so requestSearch does nothing until new text is set. A
 * failed request and a bad or unconvertible response both dismiss the dialog and pass the error to
 * ErrorHandler.
 */
package com.prinerix.ailover.home

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.home.model.HomeSearchBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 首页搜索 ViewModel
 */
class HomeSearchViewModel : BaseViewModel() {

    /** 搜索关键词 */
    val searchText = StringLiveData()

    /** 搜索结果 */
    val results = MutableLiveData<HomeSearchBean>()

    /** 清除搜索内容 */
    fun clear() {
        searchText.value = ""
    }

    /** 执行搜索 - 调用接口 /v1/ai/search */
    fun requestSearch() {
        // The keyword is read once here, so edits to searchText while the request runs change
        // neither what is sent nor what is stamped on the result.
        val currentText = searchText.value
        // 无关键词时不请求
        if (currentText.isNullOrEmpty()) {
            return
        }
        loadingChange.showDialog.postValue(getString(R.string.searching_msg))
        val startTip = getString(R.string.in_network_requesting)

        viewModelScope.launch {
            runCatching {
                NetworkApiService.request<Any>("/v1/ai/search", arrayMapOf("nickname" to currentText))
            }.onSuccess { resp ->
                loadingChange.dismissDialog.postValue(false)
                // A second runCatching sends a failed status check or a failed conversion down the
                // same log-and-report path as a failed request.
                runCatching {
                    coroutineScope {
                        if (!resp.isSuccess()) {
                            throw AppException(resp.responseCode, resp.responseMsg, resp.responseMsg)
                        }
                        val card = resp.responseData
                        // 将泛型数据转换为 HomeSearchBean
                        val data = (if (card is LinkedTreeMap<*, *>) {
                            val json = JsonUtils.toJson(card)
                            GsonUtils.fromJson(json, HomeSearchBean::class.java)
                        } else {
                            card
                        }) as HomeSearchBean
                        data.searchText = currentText
                        results.value = data
                        loadingChange.dismissDialog.postValue(false)
                    }
                }.onFailure { throwable ->
                    throwable.message?.let { LogUtil.error(it) }
                    throwable.printStackTrace()
                    val e = ExceptionMapper.toAppException(throwable, true)
                    ErrorHandler.handleException(e)
                    loadingChange.dismissDialog.postValue(false)
                }
            }.onFailure { throwable ->
                loadingChange.dismissDialog.postValue(false)
                throwable.message?.let { LogUtil.error(it, this@HomeSearchViewModel.javaClass.simpleName, true) }
                throwable.printStackTrace()
                val e = ExceptionMapper.toAppException(throwable, true)
                ErrorHandler.handleException(e)
                loadingChange.dismissDialog.postValue(false)
            }
        }
    }
}
