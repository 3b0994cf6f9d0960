/*
 * Detects text that already holds URL escapes by decoding it as UTF-8 and comparing.
 */
package com.zenlenix.lib.util

import java.net.URLDecoder

/**
 * 类描述：编码工具
 */
object EncodeUtil {

    /**
     * 判断字符串是否已经过 URL 编码：含有合法的 %XX 转义，且解码后与原文不同
     */
    fun isUrlEncoded(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        if (!Regex("%[0-9a-fA-F]{2}").containsMatchIn(value)) return false
        return try {
            // "a%20b" decodes to "a b", so it counts. A sequence the decoder rejects throws and
            // reads as false.
            URLDecoder.decode(value, "UTF-8") != value
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
