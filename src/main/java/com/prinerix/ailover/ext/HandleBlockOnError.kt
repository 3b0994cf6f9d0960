/*
 * Defines a callback that takes an AppException and does nothing with it.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.network.AppException

val handleBlockOnError: (AppException) -> Unit = HandleBlockOnError@{ it: AppException ->
}
