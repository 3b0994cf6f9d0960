package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * 举报配置里的一项（举报原因或问题类型）：id 提交时上报，text 显示给用户。
 */
data class ConfigBean(
    val id: Int = 0,
    val text: String = ""
) : BaseBean
