/*
 * Implements the list-and-flag function type with an empty body, so it can be passed wherever such
 * a callback is required.
 */
package com.prinerix.ailover.msg.viewmodel

/**
 * 空操作回调，不处理传入的列表
 */
internal object ClickCallListValidator : Function2<List<String>, Boolean, Unit> {
    override fun invoke(list: List<String>, isOnly: Boolean) {
    }
}
