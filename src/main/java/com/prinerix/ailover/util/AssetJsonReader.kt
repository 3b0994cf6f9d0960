/*
 * Reads a whole asset file into a string as UTF-8 and closes the reader afterwards.
 */
package com.prinerix.ailover.util

import android.content.Context

/**
 * 读取 assets 下的 json 文件（如 city.json）为字符串
 */
object AssetJsonReader {

    fun getJson(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
