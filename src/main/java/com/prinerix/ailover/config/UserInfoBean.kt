/*
 * Gson-mapped user info payload holding optional user and vip records plus a mutable diyGILeft
 * count, each null when absent.
 */
package com.prinerix.ailover.config

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

data class UserInfoBean(
    @SerializedName("user") val user: User? = null,
    @SerializedName("vip") val vip: Vip? = null,
    @SerializedName("diyGILeft") var diyGILeft: Int? = null,
) : BaseBean
