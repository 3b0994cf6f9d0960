/*
 * isEnabled always returns false, the compile-time constant ENABLED.
 */
package com.zenlenix.lib.network

/**
 * 是否给单独建的 OkHttpClient 装上 SslContextHelper 的 SSLSocketFactory；关闭时用 OkHttp
 * 自带的配置。
 */
object SslSettings {

    private const val ENABLED = false

    fun isEnabled(): Boolean = ENABLED
}
