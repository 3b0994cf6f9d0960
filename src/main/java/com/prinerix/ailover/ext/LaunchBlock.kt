/*
 * Runs the block on the IO dispatcher and suspends until its result returns.
 */
package com.prinerix.ailover.ext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> runLaunchBlock(block: () -> T): T {
    return withContext(Dispatchers.IO) {
        block.invoke()
    }
}
