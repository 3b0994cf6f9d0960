/*
 * Pairs a setting title with an action that takes no arguments.
 */
package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

data class SettingItemBean(
    val title: String,
    val block: () -> Unit
) : BaseBean
