/*
 * Loads the user's feedback history one page at a time through request, keeps the loaded items in
 * reports, and records in emptyState whether the latest response was empty. Paging uses a cursor:
 * loadPage(0) starts again from the beginning, and later pages send the id of the last loaded
 * item. The page counter moves forward only after a successful response.
 */
package com.prinerix.ailover.set.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService

import com.prinerix.ailover.set.model.FeedbackHistoryBean
import com.prinerix.ailover.set.model.FeedbackListResponse

class FeedbackHistoryViewModel : BaseViewModel() {
    /**
     * Holds the next page number to request, and loadPage() with no argument reuses it; a failed
     * request leaves it where it was.
     */
    var page = 0
    val reports = ListLiveData<FeedbackHistoryBean>()
    val emptyState = BooleanLiveData()

    fun loadPage(pageNo: Int = page) {
        page = pageNo
        request(
            {
                val params = hashMapOf<String, String>()
                // Pages after the first one continue from the id of the last loaded item
                if (reports.value.isNotEmpty() && pageNo != 0) {
                    // For example, with items of ids 9, 7 and 4 loaded and pageNo 1, lastId is
                    // sent as "4".
                    params["lastId"] = reports.value[reports.value.size - 1].id.toString()
                }
                NetworkApiService.request("/v1/app/feedback/list", params)
            },
            { data: FeedbackListResponse ->
                page = pageNo + 1
                // The second argument is true only for page 0.
                reports.updateList(data.list, pageNo == 0)
                // This checks only the current response, so an empty later page also sets it true
                // even when earlier items are still in reports.
                emptyState.value = data.list.isNullOrEmpty()
            },
            {
                // On failure, this assigns the unchanged list back to reports, so the loaded items
                // stay as they were.
                reports.value = reports.value
            },
            isShowDialog = false,
            loadingMessage = getString(R.string.in_network_requesting),
            isToast = true
        )
    }
}
