/*
 * No-op AppException handler; callers can reuse the shared instance instead of allocating new
 * ones.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.network.AppException

internal class RequestNoCheckLambda : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // Errors are deliberately ignored.
    }

    companion object {
        val instance = RequestNoCheckLambda()
    }
}
