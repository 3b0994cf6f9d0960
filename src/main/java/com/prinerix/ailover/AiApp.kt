/*
 * Sets up the app process. On start it may install a process-wide TLS socket factory, then runs
 * library and UI setup in the main process only. It registers the one event-bus handler by
 * reflection and publishes the shared AppViewModel through the companion. Activity lifecycle
 * callbacks keep the companion's state current: a weak reference to the latest created or resumed
 * activity, a list of live activities, and a started-activity count that marks switches between
 * foreground and background. appViewModelInstance is assigned as the last step of onCreate, so
 * code that reads it must run after that.
 */
package com.prinerix.ailover

import android.app.Activity
import android.app.Application
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.util.Log
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.network.NetworkConfig
import com.zenlenix.lib.network.encrypt.NetEncryptUtil
import com.zenlenix.lib.util.AppHolder
import com.zenlenix.lib.util.AppInfo
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.BusUtils
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.set.fragment.AccountProtectionFragment
import com.prinerix.ailover.util.CommonUtil
import com.prinerix.ailover.util.PushBadgeUtil
import com.prinerix.ailover.util.UMShareUtil
import com.prinerix.ailover.viewmodel.AppViewModel
import com.prinerix.ailover.web.WebViewInitializer
import app.routing.AppInitializer
import com.prinerix.ailover.util.StartupInitializer
import java.io.File
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.ArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class AiApp : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // 按网络配置决定是否安装 SSL 套接字工厂
        if (NetworkConfig.isTrustAllCerts()) {
            // This runs before the main-process check, so every process of the app can get this
            // default factory.
            installTrustAllSsl()
        }
        // 仅在主进程中初始化
        if (AppInfo.isMainProcess(this)) {
            registerActivityCallbacks()
            setupSmartRefresh()
            AppHolder.init(this)
            AppInitializer.initApp(this)
            UMShareUtil.preInit(this)
            WebViewInitializer.init()
            initOptionalModules()
            initNetEncryption()
            // svga 动画
            SVGAParser.shareParser().init(this)
            // SVGA 的 HTTP 缓存目录
            HttpResponseCache.install(File(applicationContext.externalCacheDir, "svga"), 128L * 1024 * 1024)
        }

        // These two calls run in every process, not only the main one.
        StartupInitializer.init()
        Analytics.init(this)
        // BusUtils learns its @Bus methods only from AndroidUtilCode's Gradle bus plugin, which adds a
        // registerBus call per method to BusUtils.init(); this build has no such step, so the app's one
        // @Bus method is registered here, with the values the plugin would take from its annotation.
        val bus = BusUtils::class.java.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        val text = String::class.java
        // Boolean::class.java is the primitive boolean class, so this lookup matches five Strings,
        // a boolean and a String. If the private signature differs, the NoSuchMethodException is
        // not caught and onCreate fails. The method name comes from a callable reference, so
        // renaming bindPhone keeps it in step.
        BusUtils::class.java.getDeclaredMethod("registerBus", text, text, text, text, text, Boolean::class.java, text)
            .apply { isAccessible = true }
            .invoke(bus, "bindPhone", AccountProtectionFragment::class.java.name, AccountProtectionFragment::bindPhone.name, text.name, "phone", false, "POSTING")

        // This is assigned in every process, and the top-level appViewModel property reads the
        // field lazily.
        appViewModelInstance = getAppViewModelProvider().get(AppViewModel::class.java)
    }

    fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Each activity is added on creation and removed on destroy, so the list holds
                // strong references to every activity not yet destroyed, oldest first.
                currentActivity = activity
                activityStack.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The reference is cleared only when no activity is started; otherwise it keeps
                // whatever was last created or resumed.
                if (activityCount == 0) {
                    currentActivity = null
                }
                activityStack.remove(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Page analytics are reported only after the privacy terms are accepted; before
                // that, pause and resume go untracked.
                if (CommonUtil.hasAgreedPrivacy()) {
                    MobclickAgent.onPause(activity)
                    MobclickAgent.onPageEnd(activity.javaClass.simpleName)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (CommonUtil.hasAgreedPrivacy()) {
                    MobclickAgent.onResume(activity)
                    MobclickAgent.onPageStart(activity.javaClass.simpleName)
                }
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                // Worked case: A starts (count 1). A opens B, and B starts (2) before A stops (1),
                // so no background switch is logged. Pressing Home stops B (0).
                activityCount++
                if (activityCount == 1) {
                    Log.d(getTag(), "App从后台切到前台了")
                }
            }

            override fun onActivityStopped(activity: Activity) {
                activityCount--
                if (activityCount == 0) {
                    Log.d(getTag(), "App从前台切到后台了")
                    // 在应用切到后台时更新角标 - 使用当前的未读消息数
                    val currentUnreadCount = appViewModel.unreadCount.value ?: 0
                    PushBadgeUtil.setBadgeCount(currentUnreadCount, this@AiApp)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun initOptionalModules() {}

    fun installTrustAllSsl() {
        try {
            // This builds a TLS context with no key managers and one trust manager. Its factory
            // becomes the default for HttpsURLConnection objects created afterwards in this
            // process. Any exception leaves the previous default in place.
            val trustManagers = arrayOf<TrustManager>(TrustAllManager())
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
        } catch (_: Exception) {}
    }

    fun setupSmartRefresh() {
        // These creators are static defaults, so they apply to SmartRefreshLayout instances
        // created after this call that set no header or footer of their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(false)
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setEnableFooterFollowWhenNoMoreData(true)
            ClassicsFooter(context)
        }
    }

    fun initNetEncryption() {
        // This passes the fully qualified class name as a string, not the class object.
        NetEncryptUtil.setApiClassName(ApiPaths::class.qualifiedName)
    }

    companion object {
        lateinit var appViewModelInstance: AppViewModel
        /**
         * The reference is weak, so it does not keep the activity alive; the getter returns null
         * once the activity is collected.
         */
        private var currentActivityReference: WeakReference<Activity>? = null
        /**
         * This counts activities between onStart and onStop. It starts at 0, so the app reads as
         * being in the background before any activity starts.
         */
        var activityCount = 0
        val activityStack = ArrayList<Activity>()

        var currentActivity: Activity?
            get() = currentActivityReference?.get()
            set(value) {
                currentActivityReference = if (value == null) null else WeakReference(value)
            }

        // 提供关闭所有页面的方法
        fun finishAllActivities() {
            // finish only requests destruction. The list is cleared right away, so the later
            // onActivityDestroyed calls remove from an already empty list.
            for (activity in activityStack) {
                activity.finish()
            }
            activityStack.clear()
        }

        fun isAppInBackground(): Boolean = activityCount == 0
    }
}
