/*
 * Runs one suspending request and checks its response with HandleResponse, which calls success.
 * Any throwable, whether from the request, a failed response or the success callback, is logged
 * and mapped to an AppException for error.
 */
package com.prinerix.ailover.ext

import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.model.ApiResponse
import kotlinx.coroutines.coroutineScope

class RequestCoroutine(
    private val block: suspend () -> ApiResponse<*>,
    private val success: (Any?) -> Unit,
    private val error: (AppException) -> Unit,
){
    suspend fun invokeSuspend() {
        val response = try {
            block()
        } catch (e: Throwable) {
            reportError(e)
            // The early return skips response handling and keeps response typed as ApiResponse.
            return
        }
        try {
            // Handling runs in its own scope, so anything it throws, including a failed response,
            // is caught just below.
            coroutineScope {
                HandleResponse(response,success).handleResponse()
            }
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    /**
     * Shared by both failure paths. It logs the message if there is one, then prints the trace,
     * then passes the mapped exception to error.
     */
    private fun reportError(e: Throwable) {
        e.message?.let { LogUtil.error(it) }
        e.printStackTrace()
        error(com.zenlenix.lib.network.ExceptionMapper.toAppException(e))
    }
}
