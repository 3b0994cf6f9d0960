/*
 * An error callback that ignores every AppException it receives.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.network.AppException

// 默认的错误回调，不做任何处理
object RequestErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
