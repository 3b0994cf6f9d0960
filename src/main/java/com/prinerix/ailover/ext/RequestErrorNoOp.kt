/*
 * An error callback that takes an AppException and does nothing with it, for requests whose
 * failures need no reaction.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.network.AppException

object RequestErrorNoOp : (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        onError(p1)
    }

    private fun onError(it: AppException) {
    }
}
