/*
 * Checks that the server is reachable by pinging the domain currently held in ServerConfig. A
 * timeout, a refused connection, an unknown host or a non-2xx reply leads to up to two retries,
 * each after a 3-second pause. After that, the domain is switched to ServerConfig's default,
 * cookies are copied to the new base URL, and the ping starts over. The callback runs on success,
 * when no network is available, or when a switch has already been made. pingReuTime and
 * isSwitchingHost carry state across these asynchronous rounds.
 */
package com.prinerix.ailover.util

import com.zenlenix.lib.ext.util.LogUtil
import android.content.Context
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.network.SslSettings
import com.zenlenix.lib.network.webSocket.SslContextHelper
import com.blankj.utilcode.util.NetworkUtils
import app.session.ServerConfig
import com.zenlenix.lib.network.cookie.AppHeaderInterceptor
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HostSwitcher(val context: Context) {
    /**
     * Read on every ping, so after switchHost changes the host the next ping goes to the new host.
     */
    val pingUrl get() = "https://" + ServerConfig.instance.domain + "/v1/app/ping"
    /**
     * Set up lazily by initOkHttpClient, which pingHost calls before every request.
     */
    lateinit var okHttpClient: OkHttpClient
    /**
     * Counts failed pings since the last switch. Failures 1 and 2 retry, and failure 3 switches.
     */
    var pingReuTime = 0
    /**
     * Nothing in this class clears this flag. After one switch, a later failed round hands off to
     * the callback instead of switching again.
     */
    var isSwitchingHost = false

    fun initOkHttpClient() {
        // The client is built only once and reused by every later ping.
        if (!::okHttpClient.isInitialized) {
            val builder = okhttp3.OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(AppHeaderInterceptor(context))


            // The custom SSL socket factory is installed only when SslSettings enables it.
            if (SslSettings.isEnabled()) {
                builder.sslSocketFactory(
                    SslContextHelper.getSSLSocketFactory(),
                    SslContextHelper.X509
                )
            }

            okHttpClient = builder.build()
        }

    }
    fun pingHost(callback: (() -> Unit)? = null) {
        // With no network the ping is skipped and the caller continues straight away.
        if (!NetworkUtils.isAvailable()) {
            callback?.invoke()
            return
        }

        initOkHttpClient()
        val request = okhttp3.Request.Builder()
            .url(pingUrl)
            .build()
        // enqueue runs these callbacks on OkHttp's worker threads, so the retry sleep in
        // switchHost blocks that thread, not the caller.
        okHttpClient.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                LogUtil.error(pingUrl+"  ping失败，${e.message ?: ""}", TAG, true)
                // Only these three failure types lead to a retry. Any other IOException is logged
                // and the chain stops there.
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                    switchHost(callback)
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                LogUtil.info(pingUrl+"  ping成功  ${response.code}", TAG, true)
                // isSuccessful means a 2xx status. Any other code counts as a failure.
                if (response.isSuccessful) {
                    callback?.invoke()
                } else {
                    switchHost(callback)
                }
            }
        })
    }

    private fun switchHost(callback: (() -> Unit)? = null) {
        val serverConfig = ServerConfig.instance
        pingReuTime++
        // 先间隔 3 秒重试 ping 两次，仍失败则切换地址后再 ping
        if (pingReuTime <= 2) {
            // Retries 1 and 2 each wait 3 seconds, then ping the same domain again.
            Thread.sleep(3000)
            pingHost(callback)
        } else {

            if (isSwitchingHost) {
                callback?.invoke()
                return
            }

            isSwitchingHost = true

            // Cookies are read before updateDomain, so they belong to the old domain.
            val cookies = NetworkManager.getInstance().getCookies(serverConfig.domain)
            val newHost = serverConfig.getDefaultDomain()
            serverConfig.updateDomain(newHost)

            val newUrl = ServerConfig.instance.getBaseUrl()
            // With no cookies there is nothing to copy; the new host is pinged all the same.
            if (newUrl != null && !cookies.isNullOrEmpty()) {
                NetworkManager.getInstance().saveCookies(cookies, newUrl)
            }

            // The count resets so the new host gets its own two retries.
            pingReuTime = 0
            pingHost(callback)
        }


    }

    companion object {
        val TAG = "SwitchHostUtil"
        /**
         * Used for both the connect timeout and the read timeout.
         */
        const val TIMEOUT_SECONDS = 15L
    }

}
