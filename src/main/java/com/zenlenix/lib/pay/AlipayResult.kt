/*
 * Splits the raw text on ";" once, at construction, and keeps the braced value of each known key.
 * toString rebuilds the same text form from the parsed fields.
 */
package com.zenlenix.lib.pay

/**
 * 支付宝支付结果
 *
 * Parses the text PayTask.pay returns: resultStatus={9000};memo={...};result={...}. A key that is
 * missing reads as "".
 */
class AlipayResult(rawResult: String?) {

    private var resultStatus: String = ""
    private var result: String = ""
    private var memo: String = ""

    init {
        rawResult?.split(";")?.forEach { item ->
            when {
                // resultStatus is tested before result because "resultStatus=..." also starts with
                // "result". In the other order the status would land in result.
                item.startsWith(KEY_RESULT_STATUS) -> resultStatus = valueOf(item, KEY_RESULT_STATUS)
                item.startsWith(KEY_RESULT) -> result = valueOf(item, KEY_RESULT)
                item.startsWith(KEY_MEMO) -> memo = valueOf(item, KEY_MEMO)
            }
        }
    }

    /** 结果码，见 AlipayResultCode */
    fun resultStatus(): String = resultStatus

    /** 结果说明 */
    fun memo(): String = memo

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }

    /**
     * The value sits between the "{" after "key=" and the last "}".
     */
    private fun valueOf(item: String, key: String): String {
        val prefix = "$key={"
        val start = item.indexOf(prefix)
        // For "resultStatus={9000}" the prefix is 14 characters at index 0 and the last "}" is at
        // 18, so substring(14, 18) gives "9000". "memo={}" gives "".
        val end = item.lastIndexOf("}")
        if (start < 0 || end < start + prefix.length) return ""
        return item.substring(start + prefix.length, end)
    }

    companion object {
        private const val KEY_RESULT_STATUS = "resultStatus"
        private const val KEY_RESULT = "result"
        private const val KEY_MEMO = "memo"
    }
}
