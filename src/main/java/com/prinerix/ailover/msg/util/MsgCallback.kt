/*
 * Receives progress, text slices, a final result, and completion, cancellation or dismissal
 * events.
 */
package com.prinerix.ailover.msg.util

interface MsgCallback {
    fun onProgress(progress: Int)
    fun onSliceSuccess(text: String)

    fun onDismiss()
    fun onResult(result :String)
    fun onComplete()
    fun onCancel()
}
