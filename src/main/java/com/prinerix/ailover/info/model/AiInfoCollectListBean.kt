package com.prinerix.ailover.info.model

import a6.c_2
import com.zenlenix.lib.base.BaseBean
import com.prinerix.ailover.info.model.AiInfoCollectItem

data class AiInfoCollectListBean(
    @c_2("list")
    val list: List<AiInfoCollectItem>
):BaseBean
