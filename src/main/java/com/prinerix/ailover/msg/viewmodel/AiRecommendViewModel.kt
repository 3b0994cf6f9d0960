/*
 * Loads pages of recommendations from the "/v1/ai/recommendList" endpoint and publishes them
 * through homeData. A page of 1 or lower replaces the held bean, and later pages append their
 * items to it. loadNextPage requests the page after the last one that loaded, but only while
 * hasMore is set and no request job is active. Request and parsing errors go to ErrorHandler.
 */
package com.prinerix.ailover.msg.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * ai推荐业务处理的ViewModel
 */
class AiRecommendViewModel : BaseViewModel() {

    //首页ai数据集合
    val homeData = MutableLiveData<HomeBean?>()

    //当前页
    private var page = 1

    //是否还有数据 true-是，false-否
    private var hasMore = true

    //当前请求任务
    private var loadJob: Job? = null

    /**
     * 请求更多数据
     */
    fun loadNextPage() {
        // The check passes for both a null job and a finished one, so repeat calls made while a
        // load runs do nothing.
        if (hasMore && loadJob?.isActive != true) {
            getRecommendList(page + 1)
        }
    }

    /**
     * 获取推荐信息列表
     * @param page 当前页
     */
    fun getRecommendList(page: Int = 1) {
        val isShowDialog = false
        val loadingMessage = getString(R.string.in_network_requesting)
        loadJob = viewModelScope.launch {
            // Only the network call is wrapped here, so its failures reach result.onFailure, while
            // parse and response-code failures are caught by the inner runCatching.
            val result = runCatching {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                NetworkApiService.requestWithBuilder<Any>("/v1/ai/recommendList") {
                    put("page", page.toString())
                }
            }
            result.onSuccess {
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        if (it.isSuccess) {
                            // Gson yields a LinkedTreeMap when the target type is Any, so the map
                            // is turned back into JSON and parsed as HomeBean.
                            val bean: HomeBean = if (it.responseData is LinkedTreeMap<*, *>) {
                                val json = JsonUtils.toJson(it.responseData)
                                GsonUtils.fromJson(json, HomeBean::class.java)
                            } else {
                                it.responseData as HomeBean
                            }
                            // A null or empty list marks the end: if page 3 returns no items,
                            // hasMore becomes false and loadNextPage stops.
                            hasMore = !(bean.list.isNullOrEmpty())
                            // The counter moves only after a successful response, so a failed page
                            // 3 is asked for again as page 3.
                            this@AiRecommendViewModel.page = page
                            if (page <= 1) {
                                homeData.value = bean

                            } else {
                                // 追加下一页数据
                                bean.list?.let { newItems -> homeData.value?.list?.addAll(newItems) }
                                // The in-place addAll alone does not notify observers, so setting
                                // the same object again does.
                                homeData.value = homeData.value
                            }
                        } else {
                            // A non-success response is thrown so it gets the same error handling
                            // as a parsing failure.
                            throw  AppException(it.responseCode, it.responseMsg, it.responseMsg)
                        }
                    }
                }.onFailure { e ->
                    e.message?.let { LogUtil.debug(it) }
                    e.printStackTrace()
                    val exception = ExceptionMapper.toAppException(e,true)
                    ErrorHandler.handleException(exception)
                    // Posting null tells observers the first page failed to load; a failed
                    // later page keeps the list already shown.
                    if (page <= 1) {
                        homeData.value = null
                    }
                }
            }
            result.onFailure { e ->
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.debug(it, this@AiRecommendViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                val exception = ExceptionMapper.toAppException(e,true)
                ErrorHandler.handleException(exception)
                if (page <= 1) {
                    homeData.value = null
                }
            }
        }
    }

    /**
     * 恢复数据列表
     * @param intent 从意图中恢复数据列表
     */
    fun restoreList(intent: Intent?) {
        intent?.let {
            val list = it.getStringExtra("list")
            // page and hasMore are not reset here, so a later loadNextPage continues from the
            // current counter.
            homeData.value = GsonUtils.fromJson(list, HomeBean::class.java)
        }
    }
}
