/*
 * Pages generated images from the queryGenerateImages endpoint into LiveData, using each
 * response's taskId as the cursor for the next request.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import androidx.lifecycle.MutableLiveData
import com.prinerix.ailover.diy.beans.QueryGenerateItemBean
import com.prinerix.ailover.diy.beans.QueryGenerateListBean
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService

class DiyPicSelectorViewModel : BaseViewModel() {
    val items = MutableLiveData<ArrayList<QueryGenerateItemBean>>()
    val hasMore = BooleanLiveData()

    /**
     * Paging cursor: "0" fetches the first page, and each response replaces it with bean.taskId.
     */
    var taskId = "0"

    fun getAiGenerateList(isRefresh: Boolean = true) {
        // A refresh restarts paging from the first task id
        if (isRefresh) taskId = "0"
        request({
            NetworkApiService.request<QueryGenerateListBean>("/v1/ai/queryGenerateImages", hashMapOf("taskId" to taskId))
        }, { bean ->
            taskId = bean.taskId.toString()
            if (isRefresh) {
                items.value?.clear()
                val tmpList = arrayListOf<QueryGenerateItemBean>()
                tmpList.addAll(bean.list)
                // A refresh publishes a fresh list holding only this page.
                items.value = tmpList
            } else {
                items.value?.addAll(bean.list)
                // Reassigning the same list notifies observers of the append; if no list was set
                // yet, the page is lost.
                items.value = items.value
            }
            // An empty or null page marks the end of paging.
            hasMore.value = !bean.list.isNullOrEmpty()
        })
    }
}
