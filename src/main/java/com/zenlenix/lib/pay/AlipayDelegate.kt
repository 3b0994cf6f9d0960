/*
 * Runs an Alipay payment for an order string and posts the outcome to the shared pay view model.
 * The blocking SDK call runs in a flow moved to the IO dispatcher, and toasts switch back to Main.
 * Collection runs in the activity's lifecycle scope, so the LiveData value is set on the main
 * thread.
 */
package com.zenlenix.lib.pay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.zenlenix.lib.base.payViewModel
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.util.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AlipayDelegate(
    private val activity: AppCompatActivity,
    private val payType: Int
) : PayChannel {

    override fun pay(orderInfo: String) {
        activity.lifecycleScope.launch {
            flow {
                val payTask = PayTask(activity)
                val result = AlipayResult(payTask.pay(orderInfo, true))
                LogUtil.debug(result.toString(), "AlipayDelegate", true)
                val resultStatus = result.resultStatus()
                // Only SUCCESS yields true. PROCESSING shows the pending toast and still emits
                // false, and any other status toasts the SDK memo.
                val success = when (resultStatus) {
                    AlipayResultCode.SUCCESS -> true
                    AlipayResultCode.PROCESSING -> {
                        withContext(Dispatchers.Main) {
                            ResourceUtils.showToast("支付结果确认中")
                        }
                        false
                    }

                    else -> {
                        withContext(Dispatchers.Main) {
                            ResourceUtils.showToast(result.memo())
                        }
                        false
                    }
                }
                emit(PayResult(2, payType, success))
            }.flowOn(Dispatchers.IO)
                .collect {
                    payViewModel.payResult.value = it
                }
        }
    }

    /**
     * Always true, so no install check comes before an Alipay payment.
     */
    override fun isAvailable(): Boolean {
        return true
    }

}
