/*
 * Holds one home tab's AI list for a paged screen: getAiList requests a page with tab, page and
 * sex, replaces the list on page 1 and appends on later pages, then drops repeated mid values and
 * posts empty, loading and count states. A failed first page falls back to the JSON cached from
 * the last non-empty first page. aiLike changes a like on the server, then mirrors the new state
 * locally and app-wide.
 */
package com.prinerix.ailover.home

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.model.LikeStateSynBean
import com.prinerix.ailover.net.NetworkApiService
import app.session.DiyConfigStore

class HomeChildViewModel : BaseViewModel() {

    /**
     * 数据集合
     */
    val aiList = ArrayList<HomeListBean>()
    /**
     * Next page to request; it is getAiList's default argument and becomes p + 1 after each
     * success.
     */
    var page=1

    var emptyState= BooleanLiveData()
    var loadingState= BooleanLiveData()
    var totalCount= IntLiveData()

    /**
     * 开关开启时为 2，否则为 1
     */
    var sex=if(DiyConfigStore.isFemale()) {
        2
    }else {
        1
    }


    fun aiLike(data:HomeListBean){
        request({
            val map= hashMapOf<String, Any>()
            map["mid"]= data.mid
            // Sends 2 when the item is already liked and 1 when it is not; local state changes
            // only after the call succeeds.
            map["type"]= if(data.isLike) 2 else 1
            NetworkApiService.postJsonBody<HomeBean>("/v2/ai/like",map)
        },{
            data.isLike= !data.isLike
            // After the flip, a newly liked item gains one, so 5 becomes 6, and an unliked item
            // loses one.
            data.likeNum += if(data.isLike) {1} else {-1}
            appViewModel.likeStateSync.value = LikeStateSynBean(data.mid,data.likeNum,data.isLike)
        })
    }

    /**
     * 加载缓存列表
     */
    fun loadCachedList(tab: Int) {
        val cachedData = Analytics.getString("v2_ai_list_$tab")
        if (cachedData != null) {
            val cachedList = GsonUtils.fromJson(cachedData, HomeBean::class.java)
            if (cachedList.list?.isNotEmpty() == true) {
                aiList.clear()
                aiList.addAll(cachedList.list)
                totalCount.value = cachedList.list.size
            }
        }
    }


    /**
     *  加载 AI 列表，p 为页码
     */
    fun getAiList(tab:Int,p:Int=page){
        request({
            val map= hashMapOf<String, String>()
            map["tab"] = tab.toString()
            map["page"] = p.toString()
            map["sex"] = sex.toString()
            NetworkApiService.request<HomeBean>("/v2/ai/list",map)

        },{
            // Set from p, so loading page 3 makes the next default request page 4.
            page = p + 1
            if (p == 1){
                //清空数据
                aiList.clear()

                if(it.list.isNotEmpty()){
                    // 缓存请求结果
                    Analytics.put("v2_ai_list_$tab", JsonUtils.toJson(it))
                }
            }

            aiList.addAll(it.list)

            //去重
            val tempSet=hashSetOf<Long>()
            val tempList=arrayListOf<HomeListBean>()
            // Keeps the first item for each mid, in order, so an item that moved onto a later page
            // appears only once.
            aiList.forEach { item->
                if(tempSet.add(item.mid)){
                    tempList.add(item)
                }
            }
            aiList.clear()
            aiList.addAll(tempList)

            emptyState.value = it.list.isNullOrEmpty()
            loadingState.value = true
            // This is the page's raw size before duplicates are removed, not the length of aiList.
            totalCount.value =it.list.size
        },{
            // Only a failed first page falls back to the cache, which loadCachedList puts in
            // place of the items in aiList.
            if (p == 1) {
                // 请求失败时，尝试加载缓存数据
                loadCachedList(tab)
            }
            loadingState.value = false
        })

    }
}
