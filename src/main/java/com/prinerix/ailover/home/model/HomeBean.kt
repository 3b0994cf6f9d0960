package com.prinerix.ailover.home.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

/**首页 */
data class HomeBean(
    @SerializedName("list")
    val list: ArrayList<HomeListBean>
):BaseBean
