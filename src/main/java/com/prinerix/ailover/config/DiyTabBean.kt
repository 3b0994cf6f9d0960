package com.prinerix.ailover.config

import com.google.gson.annotations.SerializedName

/**
 * 首页的一个 Tab：tab 为 Tab 标识（与 AppConfig.indexTab 比较），showType 1 为卡片页，其它为列表页。
 */
data class DiyTabBean(
    @SerializedName("tab") val tab: Int = 0,
    @SerializedName("showType") val showType: Int = 0,
    @SerializedName("tabName") val tabName: String = "",
)
