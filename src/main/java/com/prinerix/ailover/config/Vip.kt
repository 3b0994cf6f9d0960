/*
 * Gson-mapped VIP record with end time strings and a status code, where only status 2 counts as
 * VIP.
 */
package com.prinerix.ailover.config

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

data class Vip(
    @SerializedName("endTime") val endTime: String,
    @SerializedName("endStr") val endStr: String,
    @SerializedName("vipStatus") var vipStatus: Int = 0
): BaseBean{
    val isVip: Boolean
        get()=vipStatus==2
}
