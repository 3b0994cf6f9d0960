/*
 * Defines a request error callback that takes an AppException and ignores it.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.network.AppException

val requestOnError: (AppException) -> Unit = RequestOnError@{ it: AppException ->
}
