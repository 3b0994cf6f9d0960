/*
 * Gson model whose "list" field holds the AiInfoCollectItem entries, typed as a BaseBean.
 */
package com.prinerix.ailover.info.model

import com.google.gson.annotations.SerializedName
import com.zenlenix.lib.base.BaseBean
import com.prinerix.ailover.info.model.AiInfoCollectItem

data class AiInfoCollectListBean(
    @SerializedName("list")
    val list: List<AiInfoCollectItem>
):BaseBean
