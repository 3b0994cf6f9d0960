/*
 * Backs the conversation list screen: it pages IM conversations from TimDelegate into LiveData,
 * fetches banners, and decides which permission and daily tips to show. A companion-level AI info
 * cache, keyed by mid string, is shared by all instances. Each conversation load calls
 * fetchAiInfoList, which requests only uncached mids in chunks through fetchAiInfoChunk, and that
 * function writes back into the cache. Dismissal and display times are stored in Analytics under
 * keys suffixed with the current uid and read back on init and on refresh. Deleting all
 * conversations either deletes the loaded list or first walks every page, then deletes batch by
 * batch.
 */
package com.prinerix.ailover.msg.viewmodel

import com.prinerix.ailover.msg.beans.BannerBean
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.zenlenix.lib.util.SysUtils
import com.torletor.chatbot.R
import com.tencent.imsdk.v2.V2TIMConversation
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.msg.beans.BannerItem
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.net.NetworkApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import app.session.DiyConfigStore
import java.util.Calendar
import java.util.Date

class ConversationListViewModel() : BaseViewModel() {
    /**
     * Companion state outlives any single view model, so cached AI info survives screen
     * recreation.
     */
    companion object {
        // 缓存AI信息，key为AI的mid
        private val aiInfoCache: ArrayMap<String, SimpleAiInfoBean> = ArrayMap()

        // 获取缓存的AI信息，key为AI的mid
        fun getCachedAiInfo(mid: String?): SimpleAiInfoBean? {
            // A null mid yields null without touching the map.
            return mid?.let { aiInfoCache[it] }
        }

        // 缓存AI信息，使用AI的mid作为key
        fun cacheAiInfo(aiInfo: SimpleAiInfoBean) {
            // If the incoming bean has no userProfileList, it inherits the cached one, so batch
            // refreshes never drop profiles already stored. The incoming bean itself is mutated.
            val existProfileList = aiInfoCache[aiInfo.mid.toString()]?.userProfileList
            if (existProfileList != null && aiInfo.userProfileList == null) {
                aiInfo.userProfileList = existProfileList
            }
            aiInfoCache[aiInfo.mid.toString()] = aiInfo
        }

        // 批量缓存AI信息，使用AI的mid作为key
        fun cacheAiInfoList(aiInfoList: List<SimpleAiInfoBean>?) {
            aiInfoList?.forEach { cacheAiInfo(it) }
        }

        // 清除AI信息缓存
        fun clearCache() {
            aiInfoCache.clear()
        }

        /**
         * Returns the map itself rather than a copy, so callers' changes affect the cache.
         */
        fun getCache(): ArrayMap<String, SimpleAiInfoBean> {
            return aiInfoCache
        }
        
        // 检查时间是否超过1天
        private fun isCacheExpired(timestamp: Long): Boolean {
            // 24*60*60*1000 = 86,400,000 ms. This fits in Int before widening to Long.
            return System.currentTimeMillis() - timestamp > 24 * 60 * 60 * 1000
        }
        
        // 根据优先级获取提示信息
        private fun getPermissionTip(viewModel: ConversationListViewModel): String? {
            val context = appContext
            // The first unmet condition wins, in this order: notifications, floating window, power
            // whitelist, then whether the background-permission entry was clicked for this uid.
            // Null means all are satisfied.
            return when {
                !SysUtils.isNotificationEnabled(context) -> viewModel.getString(R.string.open_notification_tips)
                !SysUtils.isSuperstratumEnabled(context) -> viewModel.getString(R.string.open_float_permission_tips)
                !SysUtils.isWhiteListed(context) -> viewModel.getString(R.string.power_white_list_tips)
                Analytics.getBoolean(
                    "click_background_permission_${DiyConfigStore.getCurrentUid()}",
                    false
                ).not() -> viewModel.getString(R.string.run_in_background_tips)
                else -> null
            }
        }
    }

    /**
     * Paging cursor for loadTimList. It is reset to 0 for loadType < 2 and advanced from each
     * result.
     */
    var nextSeq: Long = 0

    val conversations = MutableLiveData<List<V2TIMConversation>>()
    val pageSize = 20
    val showMsgReceiveTip = BooleanObservableField(true)
    val topTip = StringObservableField()
    val permissionTip = StringObservableField()
    val banners = MutableLiveData<List<BannerItem>>()
    val loadingState = BooleanLiveData()
    val taskCenterShown = BooleanObservableField(false)
    
    init {
        // 设置top提示语
        val tipResId = if (DiyConfigStore.isFemale()) R.string.try_others_girls_for_more_style else R.string.try_others_boys_for_more_style
        topTip.set(ResourceUtils.getString(tipResId))
        
        // 初始化任务中心展示状态
        initTaskCenterState()
    }
    
    // 标记任务中心已展示
    fun markTaskCenterShown() {
        // Stored per uid and read by initTaskCenterState, so the shown state holds for the rest of
        // that calendar day.
        taskCenterShown.set(true)
        Analytics.put("task_center_show_${DiyConfigStore.getCurrentUid()}", System.currentTimeMillis())
    }
    
    // 关闭消息接收提示
    fun dismissMsgReceiveTip() {
        // Stored per uid; refreshPermissionTips hides the tip for 24 hours after this time.
        showMsgReceiveTip.set(false)
        Analytics.put("msg_receive_time_${DiyConfigStore.getCurrentUid()}", System.currentTimeMillis())
    }
    
    // 前往设置页
    fun openMsgReceiveSettings() {
        // Does nothing when there is no current activity.
        AiApp.currentActivity?.let { activity ->
            activity.startActivity(android.content.Intent(activity, com.prinerix.ailover.set.MsgReceiveSettingsActivity::class.java))
        }
    }
    
    // 刷新数据
    fun reload() {
        loadBanner()
        loadTimList(1)
    }
    
    // 刷新权限提示
    fun refreshPermissionTips() {
        val key = "msg_receive_time_${DiyConfigStore.getCurrentUid()}"
        val lastShownTime = Analytics.getLong(key, -1)
        val permissionTipText = getPermissionTip(this)
        // The tip shows only with non-empty text and either no dismissal (-1) or a dismissal older
        // than a day. For example, text present and dismissed 30 h ago gives true, and dismissed 2
        // h ago gives false.
        showMsgReceiveTip.set(permissionTipText?.isNotEmpty() == true && (lastShownTime < 0 || isCacheExpired(lastShownTime)))
        
        // 根据优先级生成提示信息
        permissionTip.set(permissionTipText ?: "")
    }

    fun deleteAllConversations() {
        // No-op when nothing is loaded.
        if (conversations.value.isNullOrEmpty()) return
        
        // 数量较少时直接删除，否则分页收集后再删除
        if (conversations.value!!.size % TimDelegate.PAGE_SIZE != 0 && conversations.value!!.size < 100) {
            TimDelegate.deleteConversationList(
                toC2cIds(conversations.value!!)
            ) {
                    ResourceUtils.showToast(getString(R.string.all_conversation_deleted))
                }
            return
        }
        
        // 收集所有删除任务
        val deleteIds = ArrayList<List<String>>()
        // Starts from seq 0 regardless of the nextSeq field, which the parameter shadows.
        collectDeleteIds(0, deleteIds)

    }
    /**
     * Recursive page walk: each non-empty page's IDs are appended as one batch. A page shorter
     * than PAGE_SIZE, or a null or empty result, ends the walk and triggers deletion of all
     * batches.
     */
    private fun collectDeleteIds(nextSeq: Long = 0, deleteIds: ArrayList<List<String>>) {
        TimDelegate.loadConversationList(nextSeq) {
            if (it != null 
                && it.conversationList != null 
                && it.conversationList.isNotEmpty()) {
                deleteIds.add(toC2cIds(it.conversationList))
                if (it.conversationList.size >= TimDelegate.PAGE_SIZE) {
                    collectDeleteIds(it.nextSeq, deleteIds)
                } else {
                    deleteConversations(deleteIds)
                }
            } else {
                deleteConversations(deleteIds)
            }
            
        }
    }
    
    private fun deleteConversations(deleteIds: ArrayList<List<String>>) {
        deleteIds.forEachIndexed { i, it ->
            TimDelegate.deleteConversationList(it) {
                // The toast fires when the callback for the last batch index runs.
                if (i == deleteIds.size - 1) {
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.all_conversation_deleted))
                }
            }
        }
    }

    private fun initTaskCenterState() {
        val key = "task_center_show_${DiyConfigStore.getCurrentUid()}"
        val ts = Analytics.getLong(key, -1)
        // Zero or missing (-1) means never shown.
        if (ts <= 0) {
            taskCenterShown.set(false)
            return
        }
        val now = Calendar.getInstance()
        val shownAt = Calendar.getInstance()
        shownAt.time = Date(ts)
        // Compares year and day-of-year in the device's default time zone. Shown at 23:50 and
        // checked at 00:10 gives false.
        val sameDay = now.get(Calendar.YEAR) == shownAt.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == shownAt.get(Calendar.DAY_OF_YEAR)
        taskCenterShown.set(sameDay)
    }

    private fun toC2cIds(ids: List<V2TIMConversation>): List<String> {
        val userIds = mutableListOf<String>()
        for (conv in ids) {
            // Conversation IDs are built as "c2c_" plus the peer userID.
            userIds.add(String.format("c2c_%s", conv.userID))
        }
        return userIds
    }

    fun loadTimList(loadType: Int = 0) {
        // loadType 0 or 1 restarts from the first page and replaces the list. Types 2 and above
        // continue from nextSeq and append.
        if (loadType < 2) nextSeq = 0
        viewModelScope.launch {
            // 等待IM初始化完成后再拉取会话列表
            TimDelegate.observeInitialized()
                .filter { it }
                .retry { true }
                .collect {
                    TimDelegate.loadConversationList(nextSeq) { result ->
                        val list = result?.conversationList.orEmpty()
                        fetchAiInfoList(list)
                        conversations.value = if (loadType < 2) list else conversations.value.orEmpty() + list
                        // A null result keeps the previous cursor.
                        nextSeq = result?.nextSeq ?: nextSeq
                    }
                }
        }
    }

    fun loadBanner() {
        // This loading message is passed even though the dialog is disabled.
        val loadTips = getString(R.string.in_network_requesting)

        request(
            { NetworkApiService.getBanner<BannerBean>() },
            { banners.value = it.banner },
            isShowDialog = false,
            loadingMessage = loadTips
        )
    }



    // 收集需要获取AI信息的用户ID
    internal fun fetchAiInfoList(list: List<V2TIMConversation>?) {
        if (list == null) return
        
        val finalList = ArrayList<Long>()
        
        // 只收集不在缓存中的用户ID
        for (conv in list) {
            val userIdString = conv.userID
            if (!TextUtils.isEmpty(userIdString)) {
                // Cache keys are mid strings, so userID is matched directly. Non-numeric IDs are
                // dropped by the continue below.
                if (!aiInfoCache.containsKey(userIdString)) {
                    val midLong = userIdString?.toLongOrNull() ?: continue
                    finalList.add(midLong)
                }
            }
        }

        if (finalList.isEmpty()) return
        // With 45 mids, 45/20+1 = 3 chunks: 0–20, 20–40, 40–45. With 40 mids there are also 3
        // chunks, and the third has from = to = 40, so it breaks.
        val chunkCount = finalList.size / pageSize + 1
        viewModelScope.launch {
            // 按pageSize分批请求AI信息
            for (i in 0 until chunkCount) {
                val from = i * pageSize
                val to = minOf(from + pageSize, finalList.size)
                if (from >= to) break
                val midArray = finalList.subList(from, to).toLongArray()
                // Each chunk runs in its own IO child coroutine, so chunks run concurrently and
                // are cancelled with viewModelScope.
                launch(Dispatchers.IO) {
                    fetchAiInfoChunk(midArray)
                }
            }
        }

    }

}
