/*
 * Gson reads two ConfigBean lists from the JSON fields reason and issue; either may stay null.
 */
package com.prinerix.ailover.set.model

import com.google.gson.annotations.SerializedName
import com.zenlenix.lib.base.BaseBean

data class ReportConfigBean(
    @SerializedName(value = "reason")
    var reason: List<ConfigBean>? = null,
    @SerializedName(value = "issue")
    var issue: List<ConfigBean>? = null,
) : BaseBean
