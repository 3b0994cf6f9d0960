/*
 * Loads a paged ranking list from the "/v2/ai/rank" endpoint and keeps the collected rows in
 * rankList. getData sends the request with the current page, type and subType. On success the
 * first page replaces the list and later pages append, then page moves forward by one and the
 * LiveData fields report emptiness and a count code. Failures in either the request or the
 * handling of its response go through the same error steps and set the count to -2. takeFirstRank
 * lets a caller pull the leading entry out of a fetched bean.
 */
package com.prinerix.ailover.home

import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.home.model.HomeRankBean
import com.prinerix.ailover.home.model.RankBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HomeRankingsViewModel : BaseViewModel() {

    /**
     * Rows collected across pages; the list is cleared only when page 1 loads successfully.
     */
    val rankList = arrayListOf<Any>()
    var emptyLiveData = BooleanLiveData()
    var countLiveData = IntLiveData()
    var emptyObservable: BooleanObservableField = BooleanObservableField()

    /**
     * Next page to request. getData uses it as its default argument, and a successful load sets it
     * to the loaded page plus one, so two plain getData() calls load pages 1 and 2.
     */
    var page: Int = 1
    var type: Int = 1
    var subType: Int = 1


    /**
     * Passing 1 restarts from the top; a failed load leaves page unchanged, so the same page can
     * be tried again.
     */
    fun getData(page: Int = this.page) {
        val loadingMessage = getString(R.string.in_network_requesting)
        val isShowDialog = false
        val isToast = true
        viewModelScope.launch {
            // This runCatching wraps only the network call, because exceptions thrown inside
            // onSuccess are not caught by it; the nested runCatching below routes response and
            // mapping errors to the same error steps.
            runCatching {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                NetworkApiService.request<HomeRankBean>(
                    "/v2/ai/rank",
                    hashMapOf<String, String>().apply {
                        this["page"] = page.toString()
                        this["type"] = this@HomeRankingsViewModel.type.toString()
                        this["subType"] = this@HomeRankingsViewModel.subType.toString()
                    }
                )
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        // A non-success response becomes an AppException so that it reaches the
                        // inner onFailure branch.
                        if (!response.isSuccess()) {
                            throw AppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                response.getResponseMsg()
                            )
                        }
                        val data: Any? = response.getResponseData()
                        // The payload may arrive as a raw map and then has to be converted to the bean
                        val bean = if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(data), HomeRankBean::class.java)
                        } else {
                            data as HomeRankBean
                        }
                        // This is the parameter, not the field; for example, getData(1) returning
                        // 5 ranks clears the list, fills it with those 5 rows and sets page to 2.
                        if (page == 1) {
                            emptyObservable.set(bean.ranks.isEmpty())
                            rankList.clear()
                            rankList.addAll(bean.ranks)
                        } else {
                            rankList.addAll(bean.ranks)
                        }
                        this@HomeRankingsViewModel.page = page + 1
                        emptyLiveData.setValue(bean.ranks.isEmpty())
                        // -1 marks a refreshed first page; later pages report how many rows were
                        // appended, so 0 means no more rows arrived.
                        countLiveData.setValue(if (page == 1) -1 else bean.ranks.size)
                    }
                }.onFailure { t ->
                    t.message?.let { LogUtil.debug(it) }
                    t.printStackTrace()
                    val appException = ExceptionMapper.toAppException(t, isToast)
                    ErrorHandler.handleException(appException)
                    // Only a failure on the first page updates the empty flag, based on whatever
                    // rows the list still holds.
                    if (page == 1) {
                        emptyObservable.set(rankList.isEmpty())
                    }
                    countLiveData.setValue(-2)
                }
            }.onFailure { t ->
                loadingChange.dismissDialog.postValue(false)
                t.message?.let {
                    LogUtil.debug(it, this@HomeRankingsViewModel.javaClass.simpleName, true)
                }
                t.printStackTrace()
                val appException = ExceptionMapper.toAppException(t, isToast)
                ErrorHandler.handleException(appException)
                if (page == 1) {
                    emptyObservable.set(rankList.isEmpty())
                }
                countLiveData.setValue(-2)
            }
        }
    }

    /**
     * Removes and returns the first rank from the bean's own list, so the bean is changed; returns
     * null when the list is empty.
     */
    fun takeFirstRank(bean: HomeRankBean): RankBean? {
        return if (bean.ranks.size > 0) {
            bean.ranks.removeAt(0)
        } else {
            null
        }
    }


}
