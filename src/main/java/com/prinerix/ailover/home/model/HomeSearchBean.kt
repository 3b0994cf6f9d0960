/*
 * Gson-parsed search result: the mutable search text plus its matching home list entries.
 */
package com.prinerix.ailover.home.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

data class HomeSearchBean(
    @SerializedName("searchText")
    var searchText: String,
    @SerializedName("list")
    val list: List<HomeListBean>
):BaseBean
