/*
 * Acts as OkHttp's CookieJar: responses feed add(), and requests read getAll() filtered by
 * Cookie.matches. An in-memory map and a SharedPreferences file hold the same entries, keyed by
 * domain|path|name. The map is loaded once in the constructor, so two instances would each keep
 * their own map over the shared file. add, getAll and removeAll are synchronized on the instance
 * because OkHttp calls them from request threads.
 */
package com.zenlenix.lib.network.cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 持久化的 Cookie 存储（OkHttp 的 CookieJar）
 *
 * Every cookie a response sets is kept in memory and in SharedPreferences, so the session cookie
 * (PHPSESSID) survives a restart and is sent with the next request to a matching URL. A cookie
 * is identified by domain, path and name, as RFC 6265 does; a newer one with the same identity
 * replaces the older, and one that arrives already expired deletes it.
 */
class AppHeaderInterceptor(context: Context) : CookieJar {

    private val prefs = context.applicationContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** key（domain|path|name） -> Cookie */
    private val cookies = LinkedHashMap<String, Cookie>()

    /**
     * Reads the whole preferences file on the constructing thread.
     */
    init {
        // Restores what earlier runs saved; an entry that no longer parses or has expired is
        // dropped.
        val stale = ArrayList<String>()
        for ((key, value) in prefs.all) {
            val cookie = (value as? String)?.let { decode(it) }
            if (cookie == null || cookie.isExpired()) {
                stale.add(key)
            } else {
                cookies[key] = cookie
            }
        }
        removeSaved(stale)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        add(cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Cookie.matches checks the domain, path and secure flag against the URL, so a secure
        // cookie is not sent over plain http.
        return getAll().filter { it.matches(url) }
    }

    /**
     * 保存 Cookie；已过期的表示删除同名 Cookie
     */
    @Synchronized
    fun add(newCookies: List<Cookie>) {
        val editor = prefs.edit()
        for (cookie in newCookies) {
            val key = keyOf(cookie)
            // A server deletes a cookie by sending it already expired, for example with Max-Age=0.
            // The same key is then dropped from memory and from disk.
            if (cookie.isExpired()) {
                cookies.remove(key)
                editor.remove(key)
            } else {
                cookies[key] = cookie
                editor.putString(key, encode(cookie))
            }
        }
        // apply writes to disk asynchronously, while the in-memory map is already current.
        editor.apply()
    }

    /**
     * 所有未过期的 Cookie
     */
    @Synchronized
    fun getAll(): List<Cookie> {
        // Expired entries are pruned lazily on each read, from both the map and the preferences.
        val expired = cookies.filterValues { it.isExpired() }.keys.toList()
        expired.forEach { cookies.remove(it) }
        removeSaved(expired)
        // Returns a copy, so callers can iterate while another thread adds cookies.
        return ArrayList(cookies.values)
    }

    /**
     * 清空所有 Cookie
     */
    @Synchronized
    fun removeAll() {
        cookies.clear()
        // clear empties the whole preferences file, which holds only this store's entries.
        prefs.edit().clear().apply()
    }

    private fun removeSaved(keys: List<String>) {
        if (keys.isEmpty()) return
        val editor = prefs.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    private fun Cookie.isExpired() = expiresAt < System.currentTimeMillis()

    /**
     * Example: host example.com, path / and name PHPSESSID give example.com|/|PHPSESSID. The same
     * name on another path is a separate cookie.
     */
    private fun keyOf(cookie: Cookie) = "${cookie.domain}|${cookie.path}|${cookie.name}"

    /**
     * Stored as the Set-Cookie text, with the URL it can be parsed against in front of it.
     */
    private fun encode(cookie: Cookie): String {
        val scheme = if (cookie.secure) "https" else "http"
        // The URL gives Cookie.parse a host and scheme to check the cookie against; secure cookies
        // get an https URL.
        return "$scheme://${cookie.domain}${cookie.path}$SEPARATOR$cookie"
    }

    private fun decode(text: String): Cookie? {
        val index = text.indexOf(SEPARATOR)
        // index <= 0 rejects text with no separator, or with nothing before it.
        if (index <= 0) return null
        val url = text.substring(0, index).toHttpUrlOrNull() ?: return null
        // Returns null if the stored text no longer parses for that URL, and the init block then
        // deletes the entry.
        return Cookie.parse(url, text.substring(index + SEPARATOR.length))
    }

    companion object {
        private const val PREFS_NAME = "http_cookie_store"
        /**
         * The first newline splits the URL from the Set-Cookie text.
         */
        private const val SEPARATOR = "\n"
    }
}
