/*
 * Fetches one feedback item by id and turns it into display entries. getDetails runs the detail
 * request, and its result lambda builds the user's entry, adds a reply entry only when reply text
 * exists, sets visibility from status, then publishes the list through detailList.
 */
package com.prinerix.ailover.set.viewmodel

import android.view.View
import com.prinerix.ailover.set.model.FeedbackDetailBean
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.IntObservableField
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.FeedbackDetailsData

class FeedbackDetailsViewModel : BaseViewModel() {

    val detailList = ListLiveData<FeedbackDetailsData>()

    /**
     * Starts hidden, so nothing bound to it shows before a response arrives.
     */
    val visibility = IntObservableField(View.GONE)

    fun getDetails(feedbackId: String){
        request({
            val map = HashMap<String, String>()
            map["feedbackId"] = feedbackId
            NetworkApiService.request("/v1/app/feedback/detail", map)
        }, { detail: FeedbackDetailBean ->
            val dataList = arrayListOf<FeedbackDetailsData>()
            // The submitted feedback always comes first and carries the flag true, its pictures
            // and its type.
            dataList.add(
                FeedbackDetailsData(
                    detail.content,
                    detail.pictures,
                    detail.createTime,
                    true,
                    detail.feedbackType
                )
            )
            // The reply entry is only shown once a reply exists
            if (!detail.replyContent.isNullOrEmpty()){
                // Reply entries get the flag false and no pictures.
                dataList.add(
                    FeedbackDetailsData(
                        detail.replyContent,
                        null,
                        detail.replyTime,
                        false
                    )
                )
            }
            // Status 1 gives GONE; any other status, such as 0, gives VISIBLE.
            visibility.set(if (detail.status != 1) View.VISIBLE else View.GONE)
            // The held list (the adapter's) is refilled in one update, so observers get both entries together
            // rather than one at a time.
            detailList.updateList(dataList, true)
        })
    }

}
