/*
 * Supplies an X509 trust manager that passes every client and server check, and the
 * accepted-issuer list, to the platform default trust manager.
 */
package com.prinerix.ailover

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** 使用系统默认的证书校验 */
class TrustAllManager : X509TrustManager {
    /**
     * Initialising with a null KeyStore loads the system trust store. first() throws if no
     * X509TrustManager is returned, which makes construction fail.
     */
    private val delegate: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
        init(null as KeyStore?)
        trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        delegate.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        delegate.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}
