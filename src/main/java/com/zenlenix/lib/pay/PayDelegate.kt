package com.zenlenix.lib.pay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenlenix.lib.util.ResourceUtils
import kotlinx.coroutines.launch

/**
 * 支付
 */
class PayDelegate(
    private val activity: AppCompatActivity,
    payType: Int,
) {

    /**
     * Lazy, so a channel is built only when it is first used.
     */
    private val alipayDelegate by lazy {
        AlipayDelegate(activity, payType)
    }

    private val wechatDelegate by lazy {
        WechatPayDelegate(payType)
    }

    fun payWithAlipay(order: String) {
        alipayDelegate.pay(order)
    }

    fun payWithWechat(order: String) {
        // Checks for WeChat first, so no order is parsed or sent when it is missing.
        if (!wechatDelegate.isAvailable()) {
            ResourceUtils.showToast("未安装微信")
            return
        }
        activity.lifecycleScope.launch {
            wechatDelegate.pay(order)
        }
    }

}
