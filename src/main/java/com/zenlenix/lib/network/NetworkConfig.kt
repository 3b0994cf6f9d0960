/*
 * Holds process-wide network settings in volatile fields, so a value written on one thread is seen
 * by request threads. The domain setters ignore null or blank input and keep the previous value.
 */
package com.zenlenix.lib.network

/**
 * 网络配置：接口地址、静态资源域名和几个开关。
 *
 * The base URL starts as the default server, the same host app.session.ServerConfig falls back
 * to, so a client built before ServerConfig is first touched still has a valid address;
 * ServerConfig overwrites it with the chosen domain.
 */
object NetworkConfig {

    /** 接口地址 */
    @Volatile
    private var baseUrl: String = "https://app.service.example"

    /** 静态资源（图片）域名，默认与 ImageLoaderUtil.baseUrl 相同 */
    @Volatile
    private var staticDomain: String = "https://static.cdn.example"

    /** 统计域名 */
    @Volatile
    private var statDomain: String? = null

    /** H5 页面域名，来自应用配置 */
    @Volatile
    var urlDomain: String? = null

    /**
     * 是否信任所有证书。关闭：证书按系统信任库校验。
     */
    private const val TRUST_ALL_CERTS = false

    fun getBaseUrl(): String = baseUrl

    fun setBaseUrl(url: String) {
        // Only reads made afterwards see the new URL; a Retrofit already built keeps the base URL
        // it was given.
        baseUrl = url
    }

    fun getStaticDomain(): String = staticDomain

    /**
     * A config without a static domain keeps the current one, so image URLs never lose their
     * host.
     */
    fun setStaticDomain(domain: String?) {
        if (!domain.isNullOrBlank()) {
            // Example: a null or whitespace-only domain leaves the previous static domain in
            // place.
            staticDomain = domain
        }
    }

    fun setStatDomain(domain: String?) {
        if (!domain.isNullOrBlank()) {
            statDomain = domain
        }
    }

    /**
     * 接口加密是否开启，开关在开发者设置里（ApiEncryption）
     */
    fun isEncryptEnabled(): Boolean = ApiEncryption.isEnabled()

    /**
     * Always returns false, the constant declared above.
     */
    fun isTrustAllCerts(): Boolean = TRUST_ALL_CERTS
}
