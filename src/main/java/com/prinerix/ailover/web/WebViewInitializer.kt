/*
 * Prepares the Tencent X5 web core in two steps. The argument-less init only writes loader
 * settings and turns off downloads without Wi-Fi. init(context) then starts loading the core and
 * only logs the outcome.
 */
package com.prinerix.ailover.web

import android.content.Context
import android.util.Log
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk

/**
 * X5 内核初始化。
 */
object WebViewInitializer {

    private const val TAG = "WebViewInitializer"

    /**
     * 应用启动时（同意隐私协议之前）只写入内核加载设置，不下载、不加载内核。
     */
    fun init() {
        QbSdk.initTbsSettings(
            hashMapOf<String, Any>(
                TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER to true,
                TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE to true
            )
        )
        // With false, the core is not downloaded over mobile data.
        QbSdk.setDownloadWithoutWifi(false)
    }

    /**
     * 同意隐私协议后加载 X5 内核；加载失败时 WebView 使用系统内核。
     */
    fun init(context: Context) {
        // Passing the application context keeps the SDK callback from holding on to an activity.
        QbSdk.initX5Environment(context.applicationContext, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                Log.d(TAG, "x5 core init finished")
            }

            override fun onViewInitFinished(isX5: Boolean) {
                Log.d(TAG, "x5 view init finished, isX5: $isX5")
            }
        })
    }
}
