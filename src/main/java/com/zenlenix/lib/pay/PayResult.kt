package com.zenlenix.lib.pay

/**
 * 支付结果
 *
 * @property payType Int 支付方式
 * @property payScene Int 支付场景
 * @property isSuccess Boolean 支付结果
 */
data class PayResult(val payType: Int, val payScene: Int, val isSuccess: Boolean)
