/*
 * Entry point for starting Alipay or WeChat payments from an activity, with each channel built
 * lazily on first use. On construction it has the activity forward each pay result to the app-wide
 * pay event as a success flag, at most once per activity.
 */
package com.zenlenix.lib.pay

import com.zenlenix.lib.base.getEventViewModel
import com.zenlenix.lib.base.payViewModel
import java.util.Collections
import java.util.WeakHashMap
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

    private val alipayDelegate by lazy {
        AlipayDelegate(activity, payType)
    }

    private val wechatDelegate by lazy {
        WechatPayDelegate(payType)
    }

    init {
        // 支付结果转成应用级的支付事件，收到后刷新用户信息（权益以服务端返回的用户信息为准）。
        // 同一个页面只注册一次，多次支付不会重复转发。
        if (observedActivities.add(activity)) {
            payViewModel.payResult.observeInActivity(activity) {
                getEventViewModel().payEvent.value = it.isSuccess
            }
        }
    }

    companion object {
        /**
         * Backed by a WeakHashMap, so destroyed activities can be collected, and shared by every
         * instance, which is what limits observer registration.
         */
        private val observedActivities: MutableSet<AppCompatActivity> =
            Collections.newSetFromMap(WeakHashMap())
    }

    fun payWithAlipay(order: String) {
        alipayDelegate.pay(order)
    }

    fun payWithWechat(order: String) {
        // Returns with a toast before any request is built when WeChat is not installed.
        if (!wechatDelegate.isAvailable()) {
            ResourceUtils.showToast("未安装微信")
            return
        }
        activity.lifecycleScope.launch {
            wechatDelegate.pay(order)
        }
    }

}
