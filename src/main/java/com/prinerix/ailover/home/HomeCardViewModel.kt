/*
 * Loads pages of AI cards for a tab from the "/v2/ai/list" endpoint into one in-memory list that
 * the view reads through getHomeList. Each request sends the current page, sex and round. A
 * non-empty result moves to the next page, while an empty page after page 1 starts the next round.
 * The requesting flag lets only one request run at a time. A refresh (isClear) replaces the list
 * and saves the response under a per-tab key, which loadCache reads back when a refresh fails with
 * nothing loaded.
 */
package com.prinerix.ailover.home

import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.network.ExceptionMapper
import com.torletor.chatbot.R
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import app.session.DiyConfigStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HomeCardViewModel: BaseViewModel() {

    /**
     * Next page to request. Reset to 1 on refresh or when a round runs out, and incremented after
     * each accepted response.
     */
    var page = 1

    /**
     * Set when getAiList starts and cleared on every success, end-of-round or error path; while
     * set, further calls return at once.
     */
    private var requesting = false

    private val homeList = arrayListOf<HomeListBean>()

    // Changing the sex filter restarts the rounds
    var sex = if (DiyConfigStore.isFemale()) 2 else 1
        set(value) {
            field = value
            round = 1
        }

    /**
     * Sent with each request. It grows on an empty later page or on loadNextRound, and goes back
     * to 1 only through the sex setter.
     */
    var round = 1

    /**
     * Holds the count of items added by the latest load, not the list's total, except in
     * loadCache, where it is the total.
     */
    var sizeLiveData = IntLiveData()

    /**
     * Appends the response saved by a successful refresh for this tab, if any; it adds to the list
     * rather than replacing it.
     */
    fun loadCache(tab: Int) {
        Analytics.getString("v2_ai_list_$tab")?.let {
            val cache = GsonUtils.fromJson(it, HomeBean::class.java)
            if (!cache.list.isNullOrEmpty()) {
                homeList.addAll(cache.list)
            }
            sizeLiveData.value = homeList.size
        }
    }

    fun getHomeList() = homeList

    fun getAiList(tab: Int, isClear: Boolean = false) {
        if (requesting) return
        requesting = true
        if (isClear) {
            page = 1
        }
        val showLoading = false
        val loadingText = getString(R.string.in_network_requesting)
        val onError = { e: AppException ->
            ErrorHandler.handleException(e)
            requesting = false
            if (homeList.isEmpty()) {
                if (isClear) {
                    loadCache(tab)
                }
            } else {
                // Append the first items again so the list keeps going
                val arrayList = arrayListOf<HomeListBean>()
                // With 35 items, items 0–19 are copied, so the list grows to 55 and sizeLiveData
                // gets 20; with 8 items, all 8 are copied and the list becomes 16.
                if (homeList.size < 20) {
                    arrayList.addAll(homeList)
                } else {
                    arrayList.addAll(homeList.subList(0, 20))
                }
                homeList.addAll(arrayList)
                sizeLiveData.value = arrayList.size
            }
        }
        viewModelScope.launch {
            runCatching {
                if (showLoading) {
                    loadingChange.showDialog.postValue(loadingText)
                }
                val params = HashMap<String, String>()
                params["tab"] = tab.toString()
                params["page"] = page.toString()
                params["sex"] = sex.toString()
                params["round"] = round.toString()
                NetworkApiService.request<Any>("/v2/ai/list", params)
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        if (response.isSuccess()) {
                            val apiData = response.getResponseData()
                            // When the data arrives as a generic Gson map, it is re-serialized and
                            // parsed as HomeBean; otherwise it is cast directly.
                            val aiData = if (apiData is LinkedTreeMap<*, *>) {
                                GsonUtils.fromJson(JsonUtils.toJson(apiData), HomeBean::class.java)
                            } else {
                                response.getResponseData() as HomeBean
                            }
                            // Page 1 is accepted even when empty; an empty later page means this
                            // round is used up.
                            if (page == 1 || aiData.list.isNotEmpty()) {
                                page++
                                if (isClear) {
                                    homeList.clear()
                                    Analytics.put("v2_ai_list_$tab", JsonUtils.toJson(aiData))
                                    homeList.addAll(aiData.list)
                                    sizeLiveData.value = aiData.list.size
                                    requesting = false
                                    return@coroutineScope
                                }
                                homeList.addAll(aiData.list)
                                sizeLiveData.value = aiData.list.size
                                requesting = false
                                return@coroutineScope
                            } else {
                                // Requesting is cleared before the call below, which would
                                // otherwise return at once. Example: an empty page 4 in round 2
                                // leads to a request for page 1 of round 3, keeping the current
                                // list.
                                page = 1
                                round++
                                requesting = false
                                getAiList(tab, false)
                            }
                        } else {
                            // Throwing here sends a failed response to the inner onFailure, which
                            // maps it and runs onError.
                            throw AppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                response.getResponseMsg()
                            )
                        }
                    }
                }.onFailure {
                    it.message?.logError()
                    it.printStackTrace()
                    onError(ExceptionMapper.toAppException(it, true))
                }
            }.onFailure {
                // Covers errors raised while building or sending the request.
                loadingChange.dismissDialog.postValue(false)
                it.message?.let { it1 -> it1.logError(this@HomeCardViewModel.javaClass.simpleName, true) }
                it.printStackTrace()
                val e: AppException = ExceptionMapper.toAppException(it, true)
                onError(e)
            }
        }
    }

    /**
     * The refresh resets page to 1, and on success the list is replaced by the new round's first
     * page.
     */
    fun loadNextRound(tab: Int) {
        round++
        getAiList(tab, true)
    }
}
