package com.prinerix.ailover.viewmodel

import androidx.collection.arrayMapOf
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.prinerix.ailover.diy.beans.DiyConfig
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import app.session.DiyConfigStore

class AppViewModel : BaseViewModel() {
    fun getDiyConfig() {
        request<DiyConfig>({
            NetworkApiService.request("/v1/ai/diyConf", null)
        }, {
            // The fetched config is persisted.
            DiyConfigStore.currentDiyConfig = it
        })
    }

    fun getPlotChatInfo(
        mid: String,
        cardId: String,
        type: String,
        callback: (String) -> Unit
    ) {
        request<Any>({
            // The string arguments are parsed inside the request block, so a non-numeric or
            // out-of-range mid, cardId or type throws there instead of at the caller.
            val map = arrayMapOf(
                "mid" to mid.toLong(),
                "id" to cardId.toInt(),
                "type" to type.toInt()
            )
            NetworkApiService.postJsonBody("/v1/ai/plotChatInfo", map)
        }, {
            // The result is re-serialized to JSON because its type is Any.
            callback(GsonUtils.toJson(it))
        })
    }
}
