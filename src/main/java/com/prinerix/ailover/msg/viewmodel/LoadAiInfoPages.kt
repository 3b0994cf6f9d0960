/*
 * Fetches AI info for a list of ids in pageSize chunks, running each chunk in parallel on the IO
 * dispatcher and raising the shared aiInfoLoaded flag once all of them finish.
 */
package com.prinerix.ailover.msg.viewmodel

import com.prinerix.ailover.appViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ConversationListViewModel.loadAiInfoPages(maxPage: Int, aiMidList: ArrayList<Long>) {
    coroutineScope {
        try {
            val deferredList = mutableListOf<Deferred<*>>()
            for (page in 0 until maxPage){
                var start = pageSize * page
                // The last chunk is clipped to the list end: with pageSize 20 and 45 ids over 3
                // pages, the chunks are 0–20, 20–40 and 40–45.
                var end = if(pageSize * (page + 1) > aiMidList.size){
                    aiMidList.size
                }else{
                    pageSize * (page + 1)
                }
                val ls = aiMidList.subList(start, end).toLongArray()
                deferredList.add(async (Dispatchers.IO){
                    fetchAiInfoChunk(ls)
                })
            }
            deferredList.forEach {
                it.await()
            }
            // This is reached only if every chunk completed without throwing.
            appViewModel.aiInfoLoaded.value = true
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
