/*
 * Serializes objects to JSON with one shared, lazily created Gson.
 */
package com.zenlenix.lib.ext.util

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * 类描述：JSON 工具
 */
object JsonUtils {

    private val gson by lazy { Gson() }

    /**
     * 把对象转换成 JSON 字符串；null 转成 "null"，JSONObject/JSONArray 直接输出其内容
     */
    fun toJson(obj: Any?): String {
        // org.json objects already print as JSON text. Passed to Gson, they would be serialized by
        // reflection over their internal fields.
        return when (obj) {
            is JSONObject, is JSONArray -> obj.toString()
            else -> gson.toJson(obj)
        }
    }
}
