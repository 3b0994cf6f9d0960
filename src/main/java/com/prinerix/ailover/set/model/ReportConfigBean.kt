package com.prinerix.ailover.set.model

import json.JsonKey
import com.zenlenix.lib.base.BaseBean

/**
 * Either list stays null when its JSON key is absent.
 */
data class ReportConfigBean(
    @JsonKey(value = "reason")
    var reason: List<ConfigBean>? = null,
    @JsonKey(value = "issue")
    var issue: List<ConfigBean>? = null,
) : BaseBean
