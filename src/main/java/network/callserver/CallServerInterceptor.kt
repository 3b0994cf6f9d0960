/*
 * Acts as the step that talks to the server: it writes the request headers and body to the
 * exchange, then reads response headers and attaches the response body. It relies on OkHttp
 * internals (RealInterceptorChain, Exchange, EMPTY_RESPONSE), which the file-level suppression
 * makes accessible. Calls follow a fixed order: headers are written, the body is written or
 * noRequestBody is called, and finishRequest follows unless the body is duplex. Then headers are
 * read with responseHeadersStart fired once through invokeStartEvent, and responseHeadersEnd runs
 * before the body is opened.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package network.callserver

import java.io.IOException
import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http2.ConnectionShutdownException
import okio.buffer
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain

/**
 * When forWebSocket is true, a 101 reply gets EMPTY_RESPONSE as its body instead of a body
 * from exchange.openResponseBody.
 */
class CallServerInterceptor(
    private val forWebSocket: Boolean
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain must be OkHttp's RealInterceptorChain with an exchange already set, otherwise
        // the cast or !! throws.
        chain as RealInterceptorChain
        val exchange = chain.exchange!!
        val request = chain.request()
        val requestBody = request.body
        val sentRequestMillis = System.currentTimeMillis()

        var invokeStartEvent = true
        var responseBuilder: Response.Builder? = null
        var sendRequestException: IOException? = null
        try {
            exchange.writeRequestHeaders(request)

            if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                // With Expect: 100-continue, headers are flushed and a reply awaited. A null
                // builder means the server sent 100 Continue and the body follows. A non-null
                // builder is a final answer, so the body is never sent.
                if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                    exchange.flushRequest()
                    responseBuilder = exchange.readResponseHeaders(true)
                    exchange.responseHeadersStart()
                    invokeStartEvent = false
                }
                if (responseBuilder == null) {
                    // A duplex body is written to an unclosed sink so the caller can keep
                    // streaming, which is also why finishRequest is skipped for it.
                    if (requestBody.isDuplex()) {
                        exchange.flushRequest()
                        requestBody.writeTo(exchange.createRequestBody(request, true).buffer())
                    } else {
                        val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
                        requestBody.writeTo(bufferedRequestBody)
                        bufferedRequestBody.close()
                    }
                } else {
                    // On a non-multiplexed connection, a skipped body leaves the stream unusable
                    // for another request, so the connection is retired.
                    exchange.noRequestBody()
                    if (!exchange.connection.isMultiplexed) {
                        exchange.noNewExchangesOnConnection()
                    }
                }
            } else {
                exchange.noRequestBody()
            }
            if (requestBody == null || !requestBody.isDuplex()) {
                exchange.finishRequest()
            }
        } catch (e: IOException) {
            // A ConnectionShutdownException always propagates. Other send failures are kept only
            // when exchange.hasFailure holds, so that reading a response is still tried.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!exchange.hasFailure) {
                throw e
            }
            sendRequestException = e
        }

        try {
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersStart()
                    invokeStartEvent = false
                }
            }
            responseBuilder = responseBuilder.request(request)
                .handshake(exchange.connection.handshake())
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())

            var response = responseBuilder.build()
            var code = response.code

            // For an informational code such as 103, the next header block replaces it. 101 is not
            // informational here, so it is returned as the final response.
            if (isInformational(code)) {
                responseBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersStart()
                }
                responseBuilder = responseBuilder.request(request)
                    .handshake(exchange.connection.handshake())
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())

                response = responseBuilder.build()
                code = response.code
            }

            exchange.responseHeadersEnd(response)

            response = if (forWebSocket && code == 101) {
                response.newBuilder().body(EMPTY_RESPONSE).build()
            } else {
                response.newBuilder().body(exchange.openResponseBody(response)).build()
            }

            // Connection: close in either the request or the response stops the connection from
            // being reused.
            if ("close".equals(response.request.header("Connection"), ignoreCase = true) ||
                "close".equals(response.header("Connection"), ignoreCase = true)) {
                exchange.noNewExchangesOnConnection()
            }

            // A 204 or 205 with a positive Content-Length is rejected; a length of -1 (unknown) or
            // a missing body passes.
            if ((code == 204 || code == 205) && (response.body?.contentLength() ?: -1L) > 0L) {
                throw ProtocolException(
                    "HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}"
                )
            }
            return response
        } catch (e: IOException) {
            // If sending had already failed, that earlier exception is rethrown with the read
            // failure attached as suppressed.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }

    /**
     * For example, 100 and 103 give true, while 101 and 200 give false.
     */
    fun isInformational(code: Int): Boolean {
        return code == 100 || code in 102..199
    }
}
