/*
 * Sends WeChat pay requests and turns SDK responses into PayResult values on the shared pay view
 * model. The app id is read from the weixin_appid string resource at construction. The API client
 * is created and registered lazily on first use. pay converts a JSON order into a PayReq. Callback
 * intents go through handleIntent, and onPayResponse posts a result only for pay responses.
 */
package com.zenlenix.lib.pay

import android.content.Intent
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.base.payViewModel
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付委托类
 * @param payType 支付类型
 * @param sandbox 是否沙盒环境
 */
class WechatPayDelegate(
    private val payType: Int,
    private val sandbox: Boolean = false
) : PayChannel {

    /**
     * getIdentifier returns 0 when the resource is missing, and getString then throws, so
     * construction fails without it.
     */
    private val appId = BaseApp.context.resources.getString(
        BaseApp.context.resources.getIdentifier(
            "weixin_appid",
            "string",
            BaseApp.context.packageName
        )
    )

    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(BaseApp.context, if (sandbox) "" else null)
            .also {
                //注册appid
                it.registerApp(appId)
            }
    }

    companion object {
        /**
         * 是否安装微信
         */
        fun isWechatInstalled(): Boolean {
            // Uses a new API instance that is not registered, independent of any delegate.
            return WXAPIFactory.createWXAPI(appContext, null).isWXAppInstalled
        }

    }

    /**
     * 微信支付
     *
     * @param payOrder 订单消息体
     */
    override fun pay(payOrder: String) {
        val payReq = GsonUtils.fromJson(payOrder, PayRequest::class.java)
        wxApi.sendReq(payReq.toPayReq())
    }

    /**
     * 检测微信是否可用
     * @return true：可用，false：不可用
     */
    override fun isAvailable(): Boolean {
        return wxApi.isWXAppInstalled
    }

    fun onPayResponse(resp: BaseResp, payScene: Int) {
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        val errCode = resp.errCode
        // Only ERR_OK counts as success, so a user cancel or any other code posts false. The scene
        // comes from the caller, not from this delegate's payType.
        payViewModel.payResult.value =
            PayResult(1, payScene, errCode == BaseResp.ErrCode.ERR_OK)

    }

    private fun PayRequest.toPayReq(): PayReq {
        val payReq = PayReq()
        payReq.partnerId = partnerId
        payReq.prepayId = prepayId
        // Falls back to the resource app id when the order's app id is null or empty.
        payReq.appId = if (appId.isNullOrEmpty()) this@WechatPayDelegate.appId else appId
        payReq.packageValue = packageName
        payReq.nonceStr = nonceStr
        payReq.timeStamp = timeStamp
        // Carries payType in the request's extData as text.
        payReq.extData = payType.toString()
        payReq.sign = sign
        return payReq
    }

    /**
     * 将微信回调的Intent交给handler处理
     */
    fun handleIntent(intent: Intent, iwxapiEventHandler: IWXAPIEventHandler) {
        wxApi.handleIntent(intent, iwxapiEventHandler)
    }

}
