package com.prinerix.ailover.config

import com.google.gson.annotations.SerializedName

/**
 * /v1/app/getConfig 返回的应用配置，缓存在 "app_config"。缺少的字段取默认值。
 * urlDomain: H5 页面域名；staticDomain: 图片/静态资源域名；statDomain: 统计域名；
 * checkStatus: 1 表示审核通过；ws: WebSocket 地址列表；diyTabs/indexTab: 首页 Tab 与默认 Tab；
 * mp4Background/backgroundUrl/slogan: 登录页背景视频、背景图与标语；jiguangLogin: 是否开启一键登录；
 * openVipAfterReg: 注册后打开会员页（0 不打开，2 不可返回，其它可返回）。
 */
data class AppConfig(
    @SerializedName("urlDomain") val urlDomain: String? = null,
    @SerializedName("staticDomain") val staticDomain: String? = null,
    @SerializedName("statDomain") val statDomain: String? = null,
    @SerializedName("checkStatus") val checkStatus: Int = 0,
    @SerializedName("ws") val ws: List<String> = emptyList(),
    @SerializedName("diyTabs") val diyTabs: List<DiyTabBean> = emptyList(),
    @SerializedName("indexTab") val indexTab: Int = 0,
    @SerializedName("mp4Background") val mp4Background: String? = null,
    @SerializedName("backgroundUrl") val backgroundUrl: String? = null,
    @SerializedName("slogan") val slogan: String? = null,
    @SerializedName("jiguangLogin") val jiguangLogin: Boolean = false,
    @SerializedName("openVipAfterReg") val openVipAfterReg: Int = 0,
)
