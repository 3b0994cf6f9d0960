/*
 * Alipay SDK result status strings that AlipayDelegate compares against.
 */
package com.zenlenix.lib.pay

object AlipayResultCode {
    /**
     * 支付成功
     */
    const val SUCCESS = "9000"

    /**
     * 处理中
     */
    const val PROCESSING = "8000"
}
