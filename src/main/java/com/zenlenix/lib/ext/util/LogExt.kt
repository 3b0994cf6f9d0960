/*
 * Adds String shortcuts that forward to LogUtil at a fixed level, plus a JSON pretty-printer that
 * logs at debug level.
 */
package com.zenlenix.lib.ext.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * 字符串日志扩展，tag 默认 LogUtil.DEFAULT_TAG，isWriteFile 为 true 时同时写入日志文件
 */
fun String.logMessage(tag: String = LogUtil.DEFAULT_TAG, isWriteFile: Boolean = false) =
    LogUtil.debug(this, tag, isWriteFile)

/**
 * Forwards at info level.
 */
fun String.logInfo(tag: String = LogUtil.DEFAULT_TAG, isWriteFile: Boolean = false) =
    LogUtil.info(this, tag, isWriteFile)

/**
 * Forwards at warn level through LogUtil.logWarn.
 */
fun String.logWarn(tag: String = LogUtil.DEFAULT_TAG, isWriteFile: Boolean = false) =
    LogUtil.logWarn(this, tag, isWriteFile)

/**
 * Forwards at error level.
 */
fun String.logError(tag: String = LogUtil.DEFAULT_TAG, isWriteFile: Boolean = false) =
    LogUtil.error(this, tag, isWriteFile)

/**
 * 格式化输出 JSON 字符串，不是合法 JSON 时原样输出
 */
fun printJson(json: String?, tag: String = LogUtil.DEFAULT_TAG, isWriteFile: Boolean = false) {
    val text = try {
        // A new pretty-printing Gson is built on each call.
        GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
    } catch (e: Exception) {
        // Whatever the parse throws is caught, and the text is logged as given. LogUtil prints a
        // null message as the text null.
        json
    }
    LogUtil.debug(text, tag, isWriteFile)
}
