/*
 * Loads a user's homepage profile and AI list page by page, toggles likes on those AI entries, and
 * pages through the user's medal wall, exposing the results through LiveData and observable
 * fields. Each call launches a coroutine in viewModelScope and sends one request through
 * NetworkApiService. The result is handled in two stages: an outer runCatching for the request
 * itself, and an inner one that turns unsuccessful response codes into AppException and converts
 * the data into a bean. Both stages log failures, map them and pass them to ErrorHandler. The
 * counters page and medalPage hold the next page to request, and a first getData load may chain
 * into getMedalWallList.
 */
package com.prinerix.ailover.info

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.IntObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.info.model.UserInfoAiBean
import com.prinerix.ailover.info.model.UserInfoBean
import com.prinerix.ailover.model.LikeStateSynBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.MedalItemBean
import com.prinerix.ailover.set.model.MedalListBean
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class UserInfoViewModel :BaseViewModel() {
    /**
     * Accumulates AI entries across pages and is cleared only when page 1 succeeds.
     */
    val aiList = arrayListOf<UserInfoAiBean>()
    /**
     * Next homepage page to request, set to the loaded page plus one after each successful load.
     */
    var page = 1
    /**
     * Must be set before getData, which sends nothing while it is empty.
     */
    var uid = ""


    /**
     * Whether the page just fetched had no AI entries, unlike listEmptyState, which reflects the
     * whole accumulated aiList.
     */
    var aiListEmpty = BooleanLiveData()
    /**
     * Signal code: -1 after page 1 loads, the fetched count for later pages, and -2 after any
     * failure.
     */
    var aiListSize = IntLiveData()
    var listEmptyState = BooleanLiveData()
    val headPic = StringLiveData()

    val userType = IntObservableField()
    val userName = StringObservableField()

    var medalPage = 1
    /**
     * Set to true after every medal request, whether it succeeded or failed.
     */
    val medalLoadDone = BooleanLiveData()
    val medalList = arrayListOf<MedalItemBean>()

    /** 勋章墙是否为空 */
    val medalEmpty = BooleanLiveData()

    /**
     * The page defaults to the stored counter, so a call with no arguments loads the next page;
     * pass 1 to refresh, and isFirst to also load the medal wall.
     */
    fun getData(page: Int = this.page,isFirst:Boolean = false) {

        if (uid.isNullOrEmpty()) return

        viewModelScope.launch {
            runCatching {
                NetworkApiService.request<Any>("/v2/user/homepage", hashMapOf(
                    "uid" to uid,
                    "page" to page.toString(),
                ))
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                // Processing is wrapped separately so that a non-success code or a failed
                // conversion is logged and reported the same way as a request failure.
                runCatching {
                    coroutineScope {
                        if (!response.isSuccess()) {
                            throw AppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                response.getResponseMsg()
                            )
                        }
                        val data = response.getResponseData()
                        // When the body was parsed generically into Any, Gson yields a
                        // LinkedTreeMap, so it is written back to JSON and parsed again as
                        // UserInfoBean; any other value is cast directly, and a wrong type throws
                        // into onFailure below.
                        val bean = if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(data), UserInfoBean::class.java)
                        } else {
                            data as UserInfoBean
                        }
                        this@UserInfoViewModel.page = page + 1
                        // Header fields come only from page 1; later pages just append AI entries.
                        if (page == 1) {
                            aiList.clear()
                            userName.set(bean.userName)
                            headPic.setValue(bean.headPic)
                            userType.set(bean.type)
                        }
                        // The medal wall is fetched from page 1 only on the first load and not for
                        // users whose type is 3.
                        if(isFirst && bean.type != 3){
                            getMedalWallList()
                        }
                        aiList.addAll(bean.aiList)
                        listEmptyState.setValue(aiList.isEmpty())
                        aiListEmpty.setValue(bean.aiList.isEmpty())
                        // Example: loading page 1 with 5 entries posts -1, then loading page 2
                        // with 3 entries posts 3 and leaves aiList with 8.
                        aiListSize.setValue(if (page == 1) -1 else bean.aiList.size)
                    }
                }.onFailure {
                    it.message?.let { message ->
                        LogUtil.debug(message)
                    }
                    it.printStackTrace()
                    val e = ExceptionMapper.toAppException(it, true)
                    ErrorHandler.handleException(e)
                    // On failure aiList keeps what it had, so the empty state reflects the entries
                    // loaded before.
                    listEmptyState.setValue(aiList.isEmpty())
                    aiListSize.setValue(-2)
                }
            }.onFailure {
                loadingChange.dismissDialog.postValue(false)
                it.message?.let { message ->

                    LogUtil.debug(message, this@UserInfoViewModel::class.java.simpleName, true)

                }
                it.printStackTrace()
                val e = ExceptionMapper.toAppException(it, true)
                ErrorHandler.handleException(e)
                listEmptyState.setValue(aiList.isEmpty())
                aiListSize.setValue(-2)
            }

        }

    }

    /**
     * Sends type 2 when the entry is currently liked and type 1 otherwise, and flips local state
     * only after the server accepts the request.
     */
    fun aiLike(bean: UserInfoAiBean) {
        viewModelScope.launch {
            runCatching {
                NetworkApiService.postJsonBody<Any>("/v2/ai/like", hashMapOf(
                    "mid" to bean.mid,
                    "type" to if (bean.isLike) 2 else 1,
                ))
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        if (!response.isSuccess()) {
                            throw AppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                response.getResponseMsg()
                            )
                        }
                        val data = response.getResponseData()
                        // the response body is converted but its content is not used
                        if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(data), HomeBean::class.java)
                        } else {
                            data as HomeBean
                        }
                        // Example: isLike false with likeNum 10 becomes isLike true with likeNum
                        // 11; unliking from 11 returns it to 10.
                        bean.isLike = !bean.isLike
                        bean.likeNum += if (bean.isLike) 1 else -1
                        // Publishes the new count and state on appViewModel.likeStateSync, keyed
                        // by mid.
                        appViewModel.likeStateSync.setValue(
                            LikeStateSynBean(
                                bean.mid,
                                bean.likeNum,
                                bean.isLike
                            )
                        )
                    }
                }.onFailure {
                    it.message?.let { message ->
                        LogUtil.debug(message)
                    }
                    it.printStackTrace()
                    val e = ExceptionMapper.toAppException(it, true)
                    ErrorHandler.handleException(e)
                }
            }.onFailure {
                loadingChange.dismissDialog.postValue(false)
                it.message?.let { message ->

                    LogUtil.debug(message, this@UserInfoViewModel::class.java.simpleName, true)

                }
                it.printStackTrace()
                val e = ExceptionMapper.toAppException(it, true)
                ErrorHandler.handleException(e)
            }

        }

    }

    /**
     * Defaults to page 1, which clears medalList before appending.
     */
    fun getMedalWallList(page: Int = 1) {
        viewModelScope.launch {
            runCatching {
                NetworkApiService.request<Any>(
                    "/v1/user/medal",
                    arrayMapOf(
                        "uid" to uid,
                        "page" to page.toString(),
                    )
                )
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        if (!response.isSuccess()) {
                            throw AppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                response.getResponseMsg()
                            )
                        }
                        val data = response.getResponseData()
                        val bean = if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(data), MedalListBean::class.java)
                        } else {
                            data as MedalListBean
                        }
                        // Example: loading page 1 sets medalPage to 2, so reloadMedalWall next
                        // requests page 2.
                        medalPage = page + 1
                        if (page == 1) medalList.clear()
                        // A null list appends nothing.
                        medalList.addAll(bean.list.orEmpty())
                        medalLoadDone.setValue(true)
                        // Reflects only the page just fetched, so an empty later page sets true
                        // even when medalList holds earlier entries.
                        medalEmpty.setValue(bean.list.isNullOrEmpty())
                    }
                }.onFailure {
                    it.message?.let { message ->
                        LogUtil.debug(message)
                    }
                    it.printStackTrace()
                    val e = ExceptionMapper.toAppException(it, true)
                    ErrorHandler.handleException(e)
                    medalLoadDone.setValue(true)
                }
            }.onFailure {
                loadingChange.dismissDialog.postValue(false)
                it.message?.let { message ->

                    LogUtil.debug(message, this@UserInfoViewModel::class.java.simpleName, true)

                }
                it.printStackTrace()
                val e = ExceptionMapper.toAppException(it, true)
                ErrorHandler.handleException(e)
                medalLoadDone.setValue(true)
            }
        }
    }

    /**
     * Requests the stored medalPage, which after a successful load is the page after the last one,
     * so new entries are appended to medalList rather than replacing it.
     */
    fun reloadMedalWall() = getMedalWallList(medalPage)
}
