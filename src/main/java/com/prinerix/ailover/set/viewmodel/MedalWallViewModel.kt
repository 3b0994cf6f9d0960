/*
 * Loads a user's medal wall one page at a time from the medal endpoint and publishes the
 * accumulated result through medalList, with noMore flagging an empty page.
 */
package com.prinerix.ailover.set.viewmodel

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.MedalListBean
import app.session.DiyConfigStore

class MedalWallViewModel: BaseViewModel() {

    /**
     * Holds the next page to request; each successful load sets it to the loaded page plus one.
     */
    var page = 1
    val medalList = MutableLiveData<MedalListBean>()
    var uid: Long? = 0L
      set(value) {
          // null or 0 falls back to the logged-in user's uid
          field = value?.takeIf { it != 0L } ?: DiyConfigStore.getCurrentUserInfo().user?.uid
      }

    val noMore = BooleanLiveData()

    /**
     * Page 1 replaces the whole bean, while later pages append into the existing list; loading
     * page 2 leaves page at 3.
     */
    fun getMedalWallList(pageNo: Int = 1) {
        val map = arrayMapOf(
            "uid" to uid.toString(),
            "page" to pageNo.toString(),
        )

        request(
            block = {
                NetworkApiService.request<MedalListBean>("/v1/user/medal", map)
            },
            success = {
                page = pageNo + 1
                if (pageNo == 1){
                    medalList.value = it
                }else{
                    medalList.value?.list?.addAll(it.list)
                    // Reassigning the same mutated instance makes observers see the appended
                    // items.
                    medalList.value = medalList.value
                }
                noMore.value = it.list.isNullOrEmpty()
            },
            error = {
                medalList.value = medalList.value
            },
            isShowDialog = false
        )
    }

    fun refreshMedalWallList() {
        // Requests the stored next page rather than page 1.
        getMedalWallList(page)
    }
}
