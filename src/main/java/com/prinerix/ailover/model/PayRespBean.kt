package com.prinerix.ailover.model

import com.google.gson.annotations.SerializedName

/**
 * 下单接口返回：订单号和支付宝 App 支付的订单参数串
 */
data class PayRespBean(
    @SerializedName("orderNo")
    val orderNo: String? = null,
    @SerializedName("param")
    val param: String = ""
)
