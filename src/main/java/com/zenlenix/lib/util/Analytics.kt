/*
 * Wraps one private SharedPreferences file with typed getters and a put that picks the editor call
 * from the value's runtime type. The context comes from init, or from BaseApp.context before init.
 * Each write uses its own editor and ends with apply().
 */
package com.zenlenix.lib.util

import android.content.Context
import android.content.SharedPreferences
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.ext.util.JsonUtils

/**
 * 类描述：本地键值存储（基于 SharedPreferences），保存登录状态、配置缓存、草稿等
 */
object Analytics {

    private const val FILE_NAME = "analytics_store"

    private var context: Context? = null

    // Looked up on each use (the platform caches it), so a thread still running from an earlier
    // Application never keeps that Application's store in place of the current one.
    private val prefs: SharedPreferences
        get() = (context ?: BaseApp.context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun init(context: Context) {
        // Keeps the application context, and falls back to the given context only when that is
        // null.
        this.context = context.applicationContext ?: context
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)

    /**
     * 保存一个值：基本类型按原类型保存，其他对象转成 JSON 字符串保存，null 则删除该键
     */
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // A Double, or any other object, falls to the else branch and is stored as a String from
        // JsonUtils.toJson, so it must be read back with getString.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, JsonUtils.toJson(value))
        }
        // apply() writes to disk in the background, while readers see the new value right away.
        editor.apply()
    }

    /**
     * 删除若干个键
     */
    fun remove(vararg keys: String) {
        val editor = prefs.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}
