/*
 * Runs JVerification one-tap login and hands each outcome to a LoginDelegateCallback. `initSdk`
 * initializes the SDK once per process. `preLogin` then checks availability and prefetches within
 * `timeoutMs`. Pre-login code 7000 leads to `startLoginAuth`, which installs the page from
 * `buildUiConfig` and opens it; auth code 6000 hands the token to `onSuccess`. Every other
 * pre-login outcome goes to `onPhoneLogin`. Taps on the custom views go to the matching callback
 * method. The activity is held weakly and re-read at each step, so a destroyed activity stops the
 * flow or sends it to phone login.
 */
package com.prinerix.ailover.login.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.RequestCallback
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 极光一键登录业务代理，封装初始化、预登录、授权等逻辑。
 */
class JiGuangLoginDelegate(activity: Activity, private val callback: LoginDelegateCallback) {

    /**
     * Read with get() before each use; a null result means the activity was collected, and each
     * caller then either returns or falls back.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Passed to the SDK pre-login as its timeout in milliseconds, so 5000 means 5 seconds.
     */
    val timeoutMs = 5000

    /**
     * This is the value reported to onAgreementChanged when the auth page sends event 2.
     */
    val agreementIsChecked by lazy { true }

    /**
     * 构建 JVerifyUIConfig.Builder 配置。
     */
    private fun buildUiConfig(context: Context): JVerifyUIConfig.Builder {
        // Image arguments are drawable names given as strings rather than resource ids. The number
        // and privacy text share R.color.color1. The hint Toast is created once here and handed to
        // the SDK to show.
        val builder = JVerifyUIConfig.Builder()
            .setAuthBGImgPath("bg")
            .setStatusBarHidden(true)
            .setLogoImgPath("ic_launcher_fillet")
            .setLogoHeight(97)
            .setLogoWidth(97)
            .setLogoOffsetY(128)
            .setNavHidden(true)
            .setSloganHidden(true)
            .setNumberColor(ResourceUtils.getColor(R.color.color1))
            .setNumberSize(29)
            .setNumberFieldOffsetBottomY(209)
            .setLogBtnOffsetY(-1)
            .setLogBtnBottomOffsetY(148)
            .setLogBtnImgPath("bg_login_btn")
            .setLogBtnHeight(46)
            .setLogBtnWidth(268)
            .setLogBtnTextSize(15)
            .setAppPrivacyColor(ResourceUtils.getColor(R.color.color1), ResourceUtils.getColor(R.color.color1))
            .setPrivacyTextSize(12)
            .setPrivacyOffsetY(116)
            .enableHintToast(true, Toast.makeText(context, R.string.login_protocol_hint, Toast.LENGTH_SHORT))
            .setCheckedImgPath("btn_login_ok_2")
            .setUncheckedImgPath("btn_login_no_2")
            .setPrivacyWithBookTitleMark(true)
            .setPrivacyTextCenterGravity(true)
            .setPrivacyCheckboxSize(14)
            .setPrivacyCheckboxInCenter(true)
            .setNeedStartAnim(false)
            .setNeedCloseAnim(false)


        // The third argument is the SDK's flag for closing the page on click. The label passes
        // false and its handler is empty, so tapping it leaves the page open.
        builder.addCustomView(
            TextView(context).apply {
                setTextColor(ResourceUtils.getColor(R.color.color1))
                textSize = 28f
                text = ResourceUtils.getString(com.lihang.R.string.app_name)
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    setMargins(0, 237.dp2px(), 0, 0)
                }
            },
            false,
        ) { ctx, view -> onEmptyViewClick(ctx, view) }


        builder.addCustomView(
            ImageView(context).apply {
                setImageResource(R.drawable.btn_login_phone_edit_2)
                // A 15dp icon placed 75dp from the right edge and 216dp from the bottom edge. Its
                // true flag closes the page before onPhoneLogin runs.
                layoutParams = RelativeLayout.LayoutParams(15f.dp2px(), 15f.dp2px()).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                    setMargins(0, 0, 75.dp2px(), 216.dp2px())
                }
            },
            true,
        ) { ctx, view -> onPhoneLoginClick(ctx, view) } // 点击回调

        builder.addCustomView(
            ImageView(context).apply {
                setImageResource(R.drawable.btn_login_qq)
                // The QQ and WeChat buttons mirror each other. Both are 45dp and 48dp above the
                // bottom; this one is inset 110dp from the right and the WeChat one 110dp from the
                // left.
                layoutParams = RelativeLayout.LayoutParams(45f.dp2px(), 45f.dp2px()).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                    setMargins(0, 0, 110.dp2px(), 48.dp2px())
                }
            },
            true,
        ) { ctx, view -> onQqLoginClick(ctx, view) } // 点击回调


        builder.addCustomView(
            ImageView(context).apply {
                setImageResource(R.drawable.btn_login_wechat)
                layoutParams = RelativeLayout.LayoutParams(45f.dp2px(), 45f.dp2px()).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                    setMargins(110.dp2px(), 0, 0, 48.dp2px())
                }
            },
            true,
        ) { ctx, view -> onWechatLoginClick(ctx, view) } // 点击回调

        return builder
    }

    private fun onEmptyViewClick(context: Context, view: View) {
    }

    private fun onPhoneLoginClick(context: Context, view: View) {
        callback.onPhoneLogin()
    }

    private fun onQqLoginClick(context: Context, view: View) {
        callback.onQqLogin()
    }

    private fun onWechatLoginClick(context: Context, view: View) {
        // 第三方登录
        callback.onWechatLogin()
    }

    /**
     * If the activity has been collected, the token is dropped and no callback fires.
     */
    private fun onLoginTokenReceived(token: String) {
        if (activityRef.get() == null) return
        callback.onSuccess(token)
    }

    /**
     * 启动一键登录授权，弹出登录授权页。
     */
    private fun startLoginAuth() {
        callback.showLoading(true)
        if (activityRef.get() == null) return
        // The config must be set before loginAuth so the page opens with it. The views and Toast
        // are built with the activity, while loginAuth gets applicationContext.
        JVerificationInterface.setCustomUIWithConfig(buildUiConfig(activityRef.get()!!).build())
        try {
            JVerificationInterface.loginAuth(
                activityRef.get()!!.applicationContext,
                true,
                { code, content, operator, jsonObject ->
                    onLoginAuthResult(code, content, operator, jsonObject)
                },
                object : AuthPageEventListener() {
                    override fun onEvent(cmd: Int, msg: String?) {
                        when (cmd) {
                            // Only event 2 is handled; all other event codes are ignored.
                            2 -> callback.onAgreementChanged(agreementIsChecked == true)
                        }
                    }
                },
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 登录授权结果回调，成功时回调 token。
     */
    private fun onLoginAuthResult(code: Int, content: String?, operator: String?, json: JSONObject?) {
        LogUtil.info(" loginAuth code:$code , content:$content , operator:$operator")
        // Only 6000 passes a token on; any other code hides loading. The authorization page's own
        // buttons already chose the next login, so no fallback is forced here.
        if (code == 6000) {
            onLoginTokenReceived(content!!)
        } else {
            callback.showLoading(false)
        }
    }

    /**
     * 预登录检测，判断能否一键登录。
     */
    fun preLogin() {
        // Each failure path ends in onPhoneLogin: a missing activity, the SDK reporting it is
        // unusable, or an exception. Otherwise the flow continues asynchronously in
        // onPreLoginResult.
        if (activityRef.get() == null) {
            callback.onPhoneLogin()
            return
        }
        if (!JVerificationInterface.checkVerifyEnable(activityRef.get()!!.applicationContext)) {
            callback.onPhoneLogin()
            return
        }
        if (activityRef.get() == null) {
            callback.onPhoneLogin()
            return
        }
        try {
            JVerificationInterface.preLogin(activityRef.get()!!.applicationContext, timeoutMs) { code, content, json -> onPreLoginResult(code, content, json) }
        } catch (e: Exception) {
            callback.onPhoneLogin()
        }
    }

    /**
     * 预登录结果回调，成功时发起授权，失败回退手机号登录。
     */
    private fun onPreLoginResult(code: Int, content: String?, json: JSONObject?) {
        // Logged at error level for every code, including 7000.
        LogUtil.error("preLogin code:$code , content:$content , json:${JsonUtils.toJson(json)}", "JiGuangLoginDelegate")
        // Code 7000 opens the auth page. Any other code, such as 7001, goes straight to phone
        // login.
        if (code == 7000) {
            startLoginAuth()
        } else {
            callback.onPhoneLogin()
        }
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by all instances for the life of the process.
         */
        private var sdkInitialized = false

        /**
         * 初始化极光 SDK，全局只需初始化一次。
         */
        @JvmStatic
        fun initSdk(context: Context, result: RequestCallback<String>?) {
            if (sdkInitialized) {
                // On repeat calls, result gets 8000 with an empty message only when the SDK
                // reports init success; otherwise result is never called.
                if (JVerificationInterface.isInitSuccess() == true && result != null) {
                    result.onResult(8000, "")
                }
                return
            } else {
                // The flag is set before init reports back, so any call made while init is pending
                // takes the repeat branch above.
                sdkInitialized = true
                JVerificationInterface.setDebugMode(false)
                // The SDK's own code and message are passed through unchanged; a null result is
                // skipped.
                JVerificationInterface.init(context.applicationContext) { code, msg -> result?.onResult(code, msg) }
            }
        }
    }
}
