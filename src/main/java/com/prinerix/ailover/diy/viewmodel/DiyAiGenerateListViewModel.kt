/*
 * Loads the paged list of AI-generated images from /v1/ai/generateImageList into generateList, and
 * keeps title and hasData in step with the latest response. A refresh replaces the whole list. Any
 * other call appends the next page, using the last loaded item's taskId as the cursor.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.GenerateListBean
import com.prinerix.ailover.diy.beans.GenerateListItemBean
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService

class DiyAiGenerateListViewModel : BaseViewModel() {
    val title: StringObservableField = StringObservableField()


    val generateList = MutableLiveData<ArrayList<GenerateListItemBean>>()

    val hasData = BooleanLiveData()

    init {
        title.set(getString(R.string.all_pic_generate_by_ai))
    }


    fun getAiGenerateList(isRefresh: Boolean = true) {
        val msg = getString(R.string.in_network_requesting)
        request({
            // paging cursor: task id of the last loaded item, 0 when refreshing
            val lastId = if (isRefresh) 0 else generateList.value?.lastOrNull()?.taskId ?: 0
            val params = HashMap<String, Any>()
            params["lastId"] = lastId
            NetworkApiService.request("/v1/ai/generateImageList", params)
        }, { data: GenerateListBean ->
            if (isRefresh) {
                // Server tips replace the string-resource title set in init, but only on refresh.
                title.set(data.tips)
                generateList.value?.clear()
                val list = arrayListOf<GenerateListItemBean>()
                list.addAll(data.list)
                generateList.value = list
            } else {
                generateList.value?.addAll(data.list)
                // Reassigning the same list notifies the LiveData observers, because addAll on the
                // held list alone does not notify them.
                generateList.value = generateList.value
            }
            // Reflects only the page just loaded, so an empty next page sets this false even when
            // earlier items remain in generateList.
            hasData.value = !data.list.isNullOrEmpty()
        }, isShowDialog = false, loadingMessage = msg, isToast = true)
    }

}
