package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * 徽章：icon 为未获得时的图标，subIcon 为获得后的图标；status 1 已获得，0 未获得。
 */
data class MedalItemBean(
    val icon: String = "",
    val subIcon: String? = null,
    val status: Int = 0,
    val name: String = ""
) : BaseBean
