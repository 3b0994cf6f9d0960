package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * /v1/user/medal 的返回，按 page 分页。
 */
data class MedalListBean(
    val list: MutableList<MedalItemBean> = mutableListOf()
) : BaseBean
