/*
 * Stores objects as Gson JSON strings under keys in their own preferences file. put and remove
 * write with apply(), and get parses the stored JSON into the requested class.
 */
package com.zenlenix.lib.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenlenix.lib.base.BaseApp

/**
 * 类描述：对象存储，把对象转成 JSON 保存在独立的 SharedPreferences 文件中，读取时再转回指定类型
 */
object DataStoreManager {

    private const val FILE_NAME = "data_store"

    private val gson by lazy { Gson() }

    private val prefs: SharedPreferences by lazy {
        BaseApp.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    fun put(key: String, value: Any) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * 读取对象，不存在或解析失败时返回 null
     */
    fun <T> get(key: String, clazz: Class<T>): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            // JSON that does not fit clazz, such as a stored list read as an object, throws and is
            // returned as null.
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
