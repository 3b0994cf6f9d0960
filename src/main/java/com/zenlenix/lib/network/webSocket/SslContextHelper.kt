/*
 * Lazily builds one TLS context whose only trust manager is the platform's default X509 one, and
 * hands out that context's socket factory.
 */
package com.zenlenix.lib.network.webSocket

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS 配置：证书按系统信任库校验，供需要显式设置 sslSocketFactory 的 OkHttpClient 使用。
 */
object SslContextHelper {

    /** 系统默认的 X509 证书校验 */
    val X509: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init(null as KeyStore?)
        // first() throws if the platform returns no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private val sslContext: SSLContext by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(X509), null) }
    }

    fun getSSLSocketFactory(): SSLSocketFactory = sslContext.socketFactory
}
