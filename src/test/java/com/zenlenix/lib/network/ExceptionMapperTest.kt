/*
 * Checks that ExceptionMapper.toAppException maps a Retrofit HTTP error, a socket timeout, an
 * unknown host and a Gson parse failure to AppException with the codes and messages held in
 * ExceptionMapper's constants. It checks that an existing AppException comes back as the same
 * object, and that the second argument reaches showToast.
 */
package com.zenlenix.lib.network

import com.google.gson.Gson
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ExceptionMapperTest {

    @Test
    fun httpErrorKeepsStatusCode() {
        // Response.error takes a status of at least 400 and a body. Here 503 is expected to become
        // errorCode.
        val error = HttpException(Response.error<Any>(503, "busy".toResponseBody(null)))
        val ex = ExceptionMapper.toAppException(error, true)
        assertEquals(503, ex.errorCode)
        // Only the presence of "503" in the message is checked, not its full wording.
        assertTrue(ex.errorMsg.contains("503"))
        assertTrue(ex.showToast)
    }

    @Test
    fun timeoutAndNoNetworkGetLocalCodes() {
        val timeout = ExceptionMapper.toAppException(SocketTimeoutException("timeout"), false)
        assertEquals(ExceptionMapper.TIMEOUT_ERROR, timeout.errorCode)
        assertEquals(ExceptionMapper.TIMEOUT_ERROR_MSG, timeout.errorMsg)
        assertFalse(timeout.showToast)

        // The one-argument call uses the default flag, and showToast is not asserted here.
        val noNetwork = ExceptionMapper.toAppException(UnknownHostException("app.service.example"))
        assertEquals(ExceptionMapper.NETWORK_ERROR, noNetwork.errorCode)
        assertEquals(ExceptionMapper.NETWORK_ERROR_MSG, noNetwork.errorMsg)
    }

    @Test
    fun jsonErrorIsParseError() {
        // The JSON is cut off inside an array, so Gson throws. runCatching captures the exception,
        // and !! relies on the parse always failing.
        val error = runCatching { Gson().fromJson("{\"errno\": [", Map::class.java) }
            .exceptionOrNull()!!
        val ex = ExceptionMapper.toAppException(error, true)
        assertEquals(ExceptionMapper.PARSE_ERROR, ex.errorCode)
        assertEquals(ExceptionMapper.PARSE_ERROR_MSG, ex.errorMsg)
    }

    @Test
    fun appExceptionPassesThrough() {
        val original = AppException(1707, "消息数不足", "log")
        val ex = ExceptionMapper.toAppException(original, false)
        // assertSame checks identity, so the original object comes back with all of its fields,
        // errorLog included, untouched.
        assertSame(original, ex)
        assertEquals(1707, ex.errorCode)
        assertEquals("消息数不足", ex.errorMsg)
        assertEquals("log", ex.errorLog)
        assertFalse(ex.showToast)
    }
}
