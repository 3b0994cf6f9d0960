/*
 * Pairs an optional text with an integer field that defaults to zero.
 */
package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

data class ReasonItemBean(
    val string: String? = null,
    val tyep: Int = 0
) : BaseBean
