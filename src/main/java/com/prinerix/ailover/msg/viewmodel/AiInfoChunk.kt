/*
 * Queries AI info for one batch of mids and, on errno 0, stores the returned entries in the view
 * model's shared cache. Exceptions are only printed, so a failed batch is skipped.
 */
package com.prinerix.ailover.msg.viewmodel

import androidx.collection.arrayMapOf
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.prinerix.ailover.msg.beans.SimpleAiInfoList
import com.prinerix.ailover.net.NetworkApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchAiInfoChunk(midArray: LongArray) {
    val uri = "/v2/ai/query"
    val params = arrayMapOf("mid" to midArray)
    try {
        val json = NetworkApiService.request<Any>(uri, params)
        if (json.errno == 0) {
            val aiInfoList = GsonUtils.fromJson(
                JsonUtils.toJson(json.data), SimpleAiInfoList::class.java)
            // The cache is an unsynchronized ArrayMap, so the write moves from the IO worker to
            // the main thread.
            withContext(Dispatchers.Main) {
                ConversationListViewModel.cacheAiInfoList(aiInfoList.list)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
