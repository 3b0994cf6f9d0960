/*
 * Forwards each request unchanged and returns its response as is, taking System.nanoTime readings
 * in milliseconds just before and after chain.proceed.
 */
package app.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RequestTimingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sentMillis = System.nanoTime() / 1_000_000
        val response = chain.proceed(request)
        val receivedMillis = System.nanoTime() / 1_000_000

        return response
    }
}
