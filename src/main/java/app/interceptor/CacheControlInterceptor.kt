/*
 * Rewrites caching headers around each call based on NetworkUtil's view of connectivity. With no
 * network, the request is forced to read from the cache before it is sent. After the response
 * arrives, connectivity is checked a second time, so the two checks can disagree. That second
 * check alone picks the Cache-Control value written onto the response.
 */
package app.interceptor

import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.network.NetworkUtil
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor(
    // 缓存天数
    var maxAgeDays: Int = 7
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        val netAvailable = NetworkUtil.isNetworkAvailable(appContext)
        if (!netAvailable) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val response = chain.proceed(request)

        // Online responses may be cached for an hour; offline ones are served from the cache for
        // up to maxAgeDays.
        return if (NetworkUtil.isNetworkAvailable(appContext)) {
            response.newBuilder()
                .removeHeader("Pragma")
                .header(
                    "Cache-Control",
                    "public, max-age=" + 3600
                )
                .build()
        } else {
            // Seconds per day times the day count; the default of 7 gives 24*60*60*7 = 604800
            // seconds of allowed staleness.
            val maxStale = 24 * 60 * 60 * maxAgeDays
            response.newBuilder()
                .removeHeader("Pragma")
                .header(
                    "Cache-Control",
                    "public, only-if-cached, max-stale=$maxStale"
                )
                .build()
        }
    }
}
