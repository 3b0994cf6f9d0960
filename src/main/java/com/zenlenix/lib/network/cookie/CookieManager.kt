/*
 * Looks up and saves OkHttp cookies in the given store, by host or by URL. Host lookups filter the
 * store's full list with domainMatches and ignore path. URL lookups pass the parsed URL to the
 * store's loadForRequest. Saving first rewrites, with forHost, any cookie whose domain misses the
 * URL's host, then hands the whole list to one add call.
 */
package com.zenlenix.lib.network.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 按域名或地址读写 Cookie 存储
 */
class CookieManager(private val store: AppHeaderInterceptor) {

    /**
     * 清空所有 Cookie
     */
    fun clear() {
        store.removeAll()
    }

    /**
     * The cookies that a request to this host would carry, whatever their path. A null or empty
     * host gives an empty list.
     */
    fun getCookiesByHost(host: String?): List<Cookie> {
        if (host.isNullOrEmpty()) return emptyList()
        return store.getAll().filter { domainMatches(host, it) }
    }

    /**
     * 取某个域名下指定名称的 Cookie 值，没有时返回 null
     */
    fun getCookie(host: String?, name: String?): String? {
        if (name.isNullOrEmpty()) return null
        // If several cookies that cover the host share the name, such as one for example.com and
        // one for api.example.com, the first in the store's order wins.
        return getCookiesByHost(host).firstOrNull { it.name == name }?.value
    }

    /**
     * The cookies a request to this URL would carry. A bare host ("example.com") is read as an
     * https URL.
     */
    fun getCookiesByUrl(url: String?): List<Cookie> {
        val httpUrl = parseUrl(url) ?: return emptyList()
        return store.loadForRequest(httpUrl)
    }

    /**
     * Saves the cookies for this URL. A cookie whose domain does not cover the URL's host (one
     * copied from another host) is re-issued for this host, keeping its name, value, path, expiry
     * and flags.
     */
    fun saveCookies(cookies: List<Cookie>?, url: String?) {
        if (cookies.isNullOrEmpty()) return
        val httpUrl = parseUrl(url) ?: return
        val host = httpUrl.host
        store.add(cookies.map { cookie ->
            if (domainMatches(host, cookie)) cookie else cookie.forHost(host)
        })
    }

    private fun parseUrl(url: String?): HttpUrl? {
        if (url.isNullOrEmpty()) return null
        return url.toHttpUrlOrNull() ?: "https://$url".toHttpUrlOrNull()
    }

    private fun domainMatches(host: String, cookie: Cookie): Boolean {
        if (host == cookie.domain) return true
        // A domain cookie for example.com matches api.example.com, and the leading dot keeps it
        // from matching badexample.com.
        return !cookie.hostOnly && host.endsWith(".${cookie.domain}")
    }

    private fun Cookie.forHost(host: String): Cookie {
        val builder = Cookie.Builder()
            .name(name)
            .value(value)
            .hostOnlyDomain(host)
            .path(path)
        if (persistent) builder.expiresAt(expiresAt)
        if (secure) builder.secure()
        if (httpOnly) builder.httpOnly()
        return builder.build()
    }
}
