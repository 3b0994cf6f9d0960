package com.zenlenix.lib.pay

import com.google.gson.annotations.SerializedName

/**
 * 支付信息
 */
class PayRequest {
    // 商家ID
    @SerializedName("partnerId")
    var partnerId: String? = null

    // 预支付订单号（prepay_id）
    @SerializedName("prepayId")
    var prepayId: String? = null

    // 应用ID
    @SerializedName("appId")
    var appId: String? = null

    // 扩展字段
    @SerializedName("package")
    var packageName: String? = null

    // 随机字符串
    @SerializedName("nonceStr")
    var nonceStr: String? = null

    // 时间戳
    @SerializedName("timeStamp")
    var timeStamp: String? = null

    // 签名
    @SerializedName("sign")
    var sign: String? = null

}
