/*
 * Describes one settings row: display text, a switch state that can be changed in place, a tip
 * label, and an optional callback.
 */
package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R

data class MsgReceiveSettingsData(
    val title: CharSequence,
    val tips: CharSequence,
    var switch: Boolean = false,
    val switchTips: String = ResourceUtils.getString(R.string.set_go),
    val block: ((MsgReceiveSettingsData) -> Unit)? = null
) : BaseBean
