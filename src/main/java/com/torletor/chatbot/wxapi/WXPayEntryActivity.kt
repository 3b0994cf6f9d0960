/*
 * Receives WeChat's pay callback intent in onCreate or onNewIntent and passes it to
 * WechatPayDelegate, with this activity as the event handler. onResp then forwards the response
 * with a scene number and always finishes the activity.
 */
package com.torletor.chatbot.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zenlenix.lib.pay.WechatPayDelegate

/**
 * 微信支付结果页：微信按 <包名>.wxapi.WXPayEntryActivity 回调支付结果，
 * 交给 WechatPayDelegate 转成 PayResult（支付场景放在下单时的 extData 里），然后关闭。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    // 只用来解析回调，支付类型以回调里的 extData 为准
    private val delegate by lazy { WechatPayDelegate(0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent just handled.
        setIntent(intent)
        delegate.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            // An extData of "2" gives scene 2; a response that is not a PayResp, a null extData or
            // text such as "x" all fall back to 0.
            val payScene = (resp as? PayResp)?.extData?.toIntOrNull() ?: 0
            delegate.onPayResponse(resp, payScene)
        }
        finish()
    }
}
