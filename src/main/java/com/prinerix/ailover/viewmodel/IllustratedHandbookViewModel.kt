/*
 * Fetches the user's cards from "/v1/user/queryMyCard" one page at a time and publishes them
 * through two live data fields. Callers pass 1 to reload, or omit the argument to fetch the page
 * after the last one that loaded.
 */
package com.prinerix.ailover.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.info.model.CardListBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.QueryMyCardBean

class IllustratedHandbookViewModel : BaseViewModel() {
    val cardList = ListLiveData<CardListBean>()

    // -1 after a first-page load, the page size after a later page, -2 on failure
    val listSize = IntLiveData()
    /**
     * The next page to request. It moves forward only on success, so a call after a failure asks
     * for the same page again.
     */
    var page = 1
    fun getData(page: Int = this.page) {
        request({
            val hashMap = HashMap<String, String>()
            hashMap["page"] = "$page"
            NetworkApiService.request("/v1/user/queryMyCard", hashMap)
        }, { body: QueryMyCardBean ->
            this.page = page + 1
            // `page` here is the parameter, not the field it shadows. That makes the check test
            // the page that was requested.
            cardList.updateList(body.list, page == 1)
            listSize.setValue(if (page == 1) -1 else body.list.size)
        }, {
            listSize.setValue(-2)
        }, isShowDialog = false, loadingMessage = getString(R.string.in_network_requesting), isToast = true)
    }
}
