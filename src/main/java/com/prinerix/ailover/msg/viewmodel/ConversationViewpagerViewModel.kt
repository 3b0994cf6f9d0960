/*
 * Builds a growing list of ID strings for a pager and reports each change through countLiveData.
 * listScene picks the source: when it is 0, the IDs come from the chat SDK's conversation list,
 * paged by nextSeq; otherwise they come from the "/v2/ai/list" endpoint, paged by tab and page.
 * loadMore is the only public trigger. Both paths append to ids and then publish a count.
 * restoreState puts the paging position and ids back from a Bundle.
 */
package com.prinerix.ailover.msg.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.AppException
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.zenlenix.lib.network.ExceptionMapper
import com.tencent.imsdk.v2.V2TIMConversation
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.util.MsgUtils
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.launch

class ConversationViewpagerViewModel : BaseViewModel() {

    var index: Int = 0
    var listScene: Int = 0

    /**
     * Moves forward only after a successful AI page, and goes back to 1 when a later page comes
     * back empty.
     */
    private var page: Int = 1          // 默认1

    private var tab: Int = 0

    /**
     * Cursor passed to TimDelegate.getConversationList; it is reset to 0 when isRefresh is set.
     */
    private var nextSeq: Long = 0L

    /**
     * Keeps getAiList from starting a second request while one is in flight; every success,
     * failure and wrap-around path clears it.
     */
    private var isRequesting = false

    /**
     * When true, the next conversation load starts from nextSeq 0 and clears ids before adding.
     */
    private var isRefresh:Boolean = false

    var countLiveData = IntLiveData()

    val isSceneDefault:Boolean
        get() = listScene == 0

    val ids:ArrayList<String> = ArrayList()

    /**
     * Appends each mid as a string and keeps duplicates, so ids can hold the same ID more than
     * once.
     */
    fun loadHomeIds(list: MutableList<HomeListBean>, clear:Boolean = false) {
        if(clear) ids.clear()
        list.forEach {
            ids.add(it.mid.toString())
        }
    }

    private fun loadTimIds(list:List<V2TIMConversation>, clear: Boolean = false) {
        if(clear) ids.clear()
        list.forEach {
            // System accounts are left out, so ids holds only ordinary conversation partners.
            if(!MsgUtils.isSystemUserId(it.userID)){
                ids.add(it.userID)
            }
        }
    }



    private fun getAiList(){
        if(isRequesting){
            return
        }
        isRequesting = true
        viewModelScope.launch {
            val resp = try{
                val params = HashMap<String, String>().apply {
                    put("tab", tab.toString())
                    put("page", page.toString())
                }

                NetworkApiService.request<Any>("/v2/ai/list", params)
            }catch (t:Throwable){
                // The loading dialog is dismissed on both the failure path and the success path.
                loadingChange.dismissDialog.postValue(false)
                t.message?.let {
                    LogUtil.debug(it, this@ConversationViewpagerViewModel.javaClass.simpleName, true)
                }
                t.printStackTrace()

                val appException = ExceptionMapper.toAppException(t, true)
                ErrorHandler.handleException(appException)
                onAiListFailed()
                return@launch
            }

            loadingChange.dismissDialog.postValue(false)

            try{
                // Wrapping the body in coroutineScope lets the empty-page branch leave early with
                // return@coroutineScope.
                coroutineScope {
                    if (!resp.isSuccess) {
                        throw AppException(resp.responseCode, resp.responseMsg, resp.responseMsg)
                    }

                    // Gson turns an untyped response into a LinkedTreeMap, so the map is
                    // serialized again and parsed as HomeBean.
                    val homeBean:HomeBean  = if(resp.responseData is LinkedTreeMap<*,*>){
                        val json =  JsonUtils.toJson(resp.responseData)
                        GsonUtils.fromJson<HomeBean>(json,HomeBean::class.java)
                    }else{
                        resp.responseData as HomeBean
                    }

                    // Wrap-around: if page 3 comes back empty, page becomes 1 and page 1 is
                    // requested again. isRequesting is cleared first, or the guard would reject
                    // the recursive call.
                    if(page != 1){
                        if(homeBean.list.isEmpty()){
                            page = 1
                            isRequesting = false
                            getAiList()
                            return@coroutineScope
                        }
                    }

                    page += 1

                    loadHomeIds(homeBean.list)

                    // Publishes the number of newly loaded items, not the size of ids, unlike the
                    // failure and conversation paths.
                    countLiveData.value = homeBean.list.count()
                    isRequesting = false
                }
            }catch (t:Throwable){
                t.message?.let {
                    LogUtil.debug(it)
                }
                t.printStackTrace()

                val appException = ExceptionMapper.toAppException(t, true)
                ErrorHandler.handleException(appException)
                onAiListFailed()
            }
        }
    }

    private fun onAiListFailed(){
        isRequesting = false

        if (ids.isEmpty()) {
            countLiveData.value = 0
        }else{
            // 请求失败时把已有的id再追加一遍，让列表继续循环
            val list = ArrayList<String>()
            // With 12 ids, all 12 are appended again, giving 24. With 50 ids, only the first 20
            // are appended, giving 70.
            if(ids.count() < 20){
                list.addAll(ids)
            }else{
                list.addAll(ids.subList(0,20))
            }
            ids.addAll(list)
            countLiveData.value = ids.count()
        }
    }

    fun loadMore(){
        // Loading more needs at least 4 ids.
        if(ids.count() <= 3){
            return
        }

        if(isSceneDefault){
            getNextTimList()
        }else{
            getAiList()
        }
    }

    @OptIn(FlowPreview::class)
    private fun getNextTimList(){

        if(isRefresh){
            nextSeq = 0L
        }
        viewModelScope.launch {

            // Waits for initialization to emit true. Each true emission fetches the page at the
            // nextSeq current at that moment.
            TimDelegate.observeInitialized()
                .filter { it }
                .flatMapMerge { TimDelegate.getConversationList(nextSeq) }
                .collect {
                    // A failed page keeps nextSeq, so the next load repeats the same position.
                    nextSeq = it?.nextSeq ?: nextSeq
                    // A null result adds nothing, but the count is still published.
                    loadTimIds(it?.conversationList.orEmpty(), isRefresh)
                    isRefresh = false
                    countLiveData.value = ids.count()
                }

        }
    }

    /**
     * Missing keys read as 0. Restored IDs are appended to ids, so calling this twice duplicates
     * them.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.let {
            listScene =bundle.getInt("listScene")

            page =bundle.getInt("page")

            tab =bundle.getInt("tab")

            index =bundle.getInt("index")

            nextSeq =bundle.getLong("nextSeq")
            val idList = bundle.getStringArrayList("idList")
            idList?.let {
                ids.addAll(it)
            }
        }

    }

}
