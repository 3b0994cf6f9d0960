package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * /v1/app/getLatestVersion 的返回：updateType 1 为强制更新。
 */
data class AppUpdateBean(
    val versionCode: Int = 0,
    val updateType: Int = 0,
    val versionName: String = "",
    val description: String = "",
    val downloadUrl: String = ""
) : BaseBean
