/*
 * Holds a paged list of DIY AI entries fetched from the server and lets the screen delete them.
 * Loads and deletions both update the shared pageData and set the emptiness flags, and the page
 * counter moves only after a successful load.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.net.NetworkApiService
import app.session.UserConfigStore
import com.prinerix.ailover.diy.beans.DiyAiBean2
import com.prinerix.ailover.diy.beans.DiyAiPage

 class DiyListViewModel : BaseViewModel() {

    val tips = StringObservableField()
    /**
     * True when the accumulated list is empty. It is set after loads, failed loads and deletions.
     */
    val emptyFlag = BooleanLiveData()
    /**
     * After a load, true when that fetched page was empty, even if earlier pages remain. After a
     * deletion, it tracks the whole list instead.
     */
    val listEmptyFlag = BooleanLiveData()

    val pageData = DiyAiPage(0,0, arrayListOf())
    /**
     * The next page to request. It starts at 1 and becomes page + 1 after each successful load.
     */
    var page = 1
    init {
        tips.set(UserConfigStore.getUserBaseConfig()?.diyTips?: getString(R.string.diy_ai_content_tips))
        fetchDiyAiList()
    }

    fun deleteDiyAi(bean: DiyAiBean2) {
        request(loadingMessage = getString(R.string.in_network_requesting), block = {
            val params = HashMap<String,Any>()
            params["mid"] = bean.mid
            NetworkApiService.request<Any>("/v1/ai/diyDelete",params)
        }, success = {
            pageData.list.remove(bean)
            pageData.total = pageData.total - 1
            emptyFlag.value = pageData.list.isEmpty()
            listEmptyFlag.value = pageData.list.isEmpty()
            // Also drop the chat conversation tied to the deleted AI
            TimDelegate.deleteConversation(bean.mid.toString())
        }, isShowDialog = false)
    }

    /**
     * Passing 1 acts as a refresh. For example, with page at 4, fetchDiyAiList(1) clears the list
     * on success, appends page 1 and sets page to 2.
     */
    fun fetchDiyAiList(page :Int = this.page) {
        request(loadingMessage = getString(R.string.in_network_requesting), block = {
            val params = HashMap<String,String>()
            params["page"] = page.toString()
            NetworkApiService.request<DiyAiPage>("/v2/ai/diyList",params)
        }, success = {
            pageData.pageCount = it.pageCount
            pageData.total = it.total
            pageData.maxCount = it.maxCount
            listEmptyFlag.value = it.list.isEmpty()
            if(page == 1) pageData.list.clear()
            pageData.list.addAll(it.list)
            this.page = page + 1
            emptyFlag.value = pageData.list.isEmpty()
        }, error = {
            emptyFlag.value = pageData.list.isEmpty()
        }, isShowDialog = false)
    }

}
