/*
 * Wraps the view model's call click as a no-argument function, so it can be passed as a callback.
 */
package com.prinerix.ailover.msg.viewmodel

/**
 * 处理通话操作
 */
internal class ClickCallAction(
    private val viewModel: ConversationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clickCall()
    }
}
