/*
 * Common contract the Alipay and WeChat delegates implement for paying orders.
 */
package com.zenlenix.lib.pay

interface PayChannel {
    fun pay(orderInfo: String)
    fun isAvailable(): Boolean
}
