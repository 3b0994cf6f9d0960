/*
 * Declares a single no-argument callback, invoked once some work has finished.
 */
package com.prinerix.ailover.util

/**
 * 完成回调
 */
interface CompletionCallback {
    fun onFinished()
}
