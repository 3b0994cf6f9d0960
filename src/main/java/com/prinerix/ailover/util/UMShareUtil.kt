/*
 * Wraps the Umeng SDK for analytics, WeChat and QQ setup, install checks and third-party login.
 * preInit can run early. init runs the full setup only once and marks the object initialized.
 * authorize checks that the target app is installed, then fetches platform user info and passes
 * the resulting map, or null, to the caller's block. onActivityResult forwards results to the SDK
 * only after init has run.
 */
package com.prinerix.ailover.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenlenix.lib.ext.util.logInfo
import com.zenlenix.lib.util.ChannelUtils
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

object UMShareUtil {

    const val TAG = "UMUtil"

    /**
     * Set before setup starts so repeated init calls return early. onActivityResult also checks
     * it.
     */
    private var isInitialized = false

    fun init(context: Context) {
        if (isInitialized) {
            return
        }
        isInitialized = true

        val appContext = context.applicationContext

        // Records the policy grant as accepted before UMConfigure.init runs.
        UMConfigure.submitPolicyGrantResult(context, true)

        // The last argument is the push secret, passed as null.
        UMConfigure.init(
            appContext,
            ResourceUtils.getString(R.string.umeng_appkey),
            ChannelUtils.getChannel(),// 渠道名
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )

        UMConfigure.setLogEnabled(false)
        // In manual mode, page statistics come only from explicit page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)

        PlatformConfig.setWeixin(
            ResourceUtils.getString(R.string.weixin_appid),
            ResourceUtils.getString(R.string.weixin_appsecret)
        )
        // The authority given here must match a FileProvider declared by the app, so the share SDK
        // can hand files to WeChat.
        PlatformConfig.setWXFileProvider("com.ahyeah.wonderfulapps.fileprovider")

        PlatformConfig.setQQZone(
            ResourceUtils.getString(R.string.qqapp_id),
            ResourceUtils.getString(R.string.qqapp_key)
        )
        PlatformConfig.setQQFileProvider("com.ahyeah.wonderfulapps.fileprovider")
    }

    fun preInit(context: Context) {
        UMConfigure.preInit(
            context.applicationContext,
            null,
            ChannelUtils.getChannel()
        )
    }

    /**
     * Shows a toast only for WEIXIN and QQ. Other platforms just return false silently.
     */
    fun checkInstalled(activity: Activity, shareMedia: SHARE_MEDIA): Boolean {
        val isInstalled = UMShareAPI.get(activity).isInstall(activity, shareMedia)
        if (!isInstalled) {
            when (shareMedia) {
                SHARE_MEDIA.WEIXIN -> ResourceUtils.showToast(R.string.uninstall_weixin_tip)
                SHARE_MEDIA.QQ -> ResourceUtils.showToast(R.string.uninstall_qq_tip)
                else -> {}
            }
        }
        return isInstalled
    }

    fun authorize(activity: Activity, shareMedia: SHARE_MEDIA, block: (Map<String, String>?) -> Unit) {
        val umShareAPI = UMShareAPI.get(activity)
        val isInstall = umShareAPI.isInstall(activity, shareMedia)

        // If the app is missing, block receives null at once and no authorization starts.
        if (!isInstall) {
            ResourceUtils.showToast(R.string.uninstall_weixin_tip)
            block.invoke(null)
            return
        }

        // The config is set on the shared API instance before the request, so it applies to this
        // call and any later ones.
        val config = UMShareConfig().apply { isNeedAuthOnGetUserInfo(true) }
        umShareAPI.setShareConfig(config)
        umShareAPI.getPlatformInfo(activity, shareMedia, AuthListener(block))
    }

    /**
     * Turns SDK callbacks into one block call per outcome: the data map on completion, or null on
     * error or cancel. onStart only logs.
     */
    class AuthListener(val block: (Map<String, String>?) -> Unit) : UMAuthListener {

        override fun onStart(platform: SHARE_MEDIA?) {
            "授权开始 $platform".logInfo(TAG)
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            "授权成功 $platform".logInfo(TAG)
            block.invoke(data)
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable) {
            "授权失败  $platform  message = ${t.message}  ".logInfo(TAG)
            block.invoke(null)
        }
        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            "用户取消登录  $platform ".logInfo(TAG)
            block.invoke(null)
        }
    }


    /**
     * The host activity passes its results here so the SDK can finish the authorization it
     * started. Before init, results are ignored.
     */
    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (isInitialized) {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }
    }
}
