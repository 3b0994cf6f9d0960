/*
 * Hosts the app's five bottom-tab fragments and swaps them with hide/show whenever
 * mViewModel.currentTab changes; saved state, intent extras and config checks only set that value,
 * and the observer does the switching. It also binds WebSocketService and connects it to URLs
 * built from the server's ws list, the PHPSESSID cookie and the current uid, sending each socket
 * message to mViewModel.onSocketMsg. An IM force-offline event shows a dialog to log in again or
 * log out. Intents carry an optional "action" string for UrlEventDispatcher and an optional "tab"
 * index.
 */
package com.prinerix.ailover.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import com.zenlenix.lib.base.getEventViewModel
import com.zenlenix.lib.ext.util.printJson
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.manager.NetworkState
import com.zenlenix.lib.network.webSocket.JsonWebSocketListener
import com.zenlenix.lib.network.webSocket.ServiceBinder
import com.zenlenix.lib.network.webSocket.SocketMsgData
import com.zenlenix.lib.network.webSocket.WebSocketService
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityMainBinding
import com.tencent.mars.xlog.Log
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.dialog.AppUpdateDialog
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.ui.AiGenerateFragment
import com.prinerix.ailover.diy.ui.DiyMainFragment
import com.prinerix.ailover.fragment.MeFragment
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.HomeFragment
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.ui.ConversationListFragment
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.util.AppStartHelper
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.viewmodel.MainViewModel
import com.prinerix.ailover.web.WebViewActivity
import okhttp3.WebSocket
import com.prinerix.ailover.util.ViewUtils
import app.session.DiyConfigStore
import app.session.ServerConfig
import com.prinerix.ailover.config.TabIds
import app.session.UserConfigStore
import com.prinerix.ailover.msg.tim.TimListener
import app.routing.AppInitializer
import app.routing.UrlEventDispatcher

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Kept so onDestroy can unbind; onServiceDisconnected nulls it, and then onDestroy skips
     * unbindService.
     */
    var serviceConnection: ServiceConnection? = null

    /**
     * Lazy, so initData adds and onDestroy removes the same instance; a new object would never be
     * removed from TimDelegate.
     */
    val imEventListener: TimListener by lazy {
        object : TimListener() {
            override fun onForceOffline() {
                super.onForceOffline()
                // The dialog opens on whichever activity AiApp.currentActivity holds; if that is
                // null, nothing is shown.
                AiApp.currentActivity?.let {
                    NormalDialog.Builder(it)
                        .setMessage(R.string.user_other_device_login_tip)
                        .setPositiveText(R.string.user_relogin)
                        .setConfirmListener { _ ->
                            mViewModel.getUserConfig(true) {
                                // 更新WS链接
                                updateWebSocketUrls()
                                // 重新上报推送 ID
                                registerPushId()
                                // Runs only after the user config has reloaded, so the socket URLs
                                // pick up the new session cookie.
                                refreshMallVisibility()
                            }
                        }
                        .setNegativeText(R.string.user_logout)
                        .setCancelListener { _ ->
                            ErrorHandler.handleException(
                                AppException(
                                    1000,
                                    "请重新登录"
                                )
                            )
                        }
                        .build().show()
                }
            }
        }
    }

    private fun registerPushId() {
        appViewModel.reportDeviceInfo()
        // Called 3000 ms after onCreate and again after a relogin.
        appViewModel.reportJPushID(JPushInterface.getRegistrationID(this))
    }

    /**
     * Null until onServiceConnected and again after a disconnect, so updateWebSocketUrls does
     * nothing while unbound.
     */
    var webSocketBinder: ServiceBinder? = null

    // 标记：从Web届面返回时需要刷新数据
    var pendingRefresh = false

    // 记录当前显示的 tab 索引
    var currentTab = -1

    // Fragment 列表
    var fragments = mutableListOf<Fragment>()

    override fun initData() {
        super.initData()
        mViewModel.getUserConfig {
            refreshMallVisibility()
        }
        appViewModel.getUserInfo()
        appViewModel.getDiyConfig()
        TimDelegate.addListener(imEventListener)
    }

    /**
     * 切换底部导航栏 Tab，显示对应的 Fragment。
     *
     * @param index Tab 索引
     */
    fun switchTab(index: Int) {
        // currentTab starts at -1, so the first switch always runs; picking the shown tab again
        // does nothing.
        if (index == currentTab) return

        // index must be within fragments; the currentTab observer checks the range, but a direct
        // caller must check it too.
        val targetFragment = fragments[index]

        currentTab = index

        // 使用 hide/show 避免重建 Fragment
        // 遍历所有已添加的 Fragment 并隐藏
        val ft = supportFragmentManager.beginTransaction()
        // Hides every visible fragment in the manager, not only the ones in fragments.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded && !fragment.isHidden) {
                ft.hide(fragment)
            }
        }

        // 显示或添加目标 Fragment
        if (targetFragment.isAdded) {
            ft.show(targetFragment)
        } else {
            // Each fragment is added on its first show and only hidden or shown after that, so its
            // view state is kept.
            ft.add(R.id.nav_host_fragment, targetFragment)
        }
        // Allows a commit after onSaveInstanceState; such a change can be lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss()
    }

    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        // The order of the adds sets each tab index, and TabIds gets the same numbers so other
        // code can find a tab by name.
        fragments.add(HomeFragment()); TabIds.home = 0          // Tab 0: 首页
        fragments.add(DiyMainFragment()); TabIds.diy = 1       // Tab 1: DIY
        fragments.add(ConversationListFragment()); TabIds.message = 2   // Tab 2: 消息
        fragments.add(AiGenerateFragment()); TabIds.create = 3      // Tab 3: 创作
        fragments.add(MeFragment()); TabIds.me = 4           // Tab  4: 我的

        mDatabind.setVm(mViewModel)
        refreshMallVisibility()
        //保存状态
        savedInstanceState?.let {
            // Written as "index" in onSaveInstanceState; getInt gives 0 if the key is missing.
            val savedIndex = it.getInt("index")
            // 直接更新 mViewModel 的 currentTab，观察器会自动处理 Fragment 切换
            mViewModel.currentTab.setValue(savedIndex)
        }
    }

    override fun onNetStateChanged(netState: NetworkState) {
        super.onNetStateChanged(netState)
        // Each time the network comes back, the socket URLs are rebuilt and connect is called
        // again.
        if (netState.isConnected()) {
            // 更新WS链接
            updateWebSocketUrls()
        }
    }

    private fun updateWebSocketUrls() {
        // Each ws base becomes one URL; for example, two bases give two URLs passed together as
        // varargs to connect.
        val urls = ServerConfig.instance.appConfig.ws
        val wsUrl = mutableListOf<String>()
        urls.forEach {
            ApiPaths.buildWebSocketUrl(
                it,
                NetworkManager.getInstance().getCookie("PHPSESSID") ?: "",
                DiyConfigStore.getCurrentUid()
            ).let { it1 -> wsUrl.add(it1) }
        }
        webSocketBinder?.connect(*wsUrl.toTypedArray())
    }

    private fun refreshMallVisibility() {
        // The mall entry is hidden only when isHideGI is exactly true; a null config keeps it
        // visible.
        val hideGI = UserConfigStore.getUserBaseConfig()?.isHideGI == true
        if (hideGI) {
            // If the create tab is showing when it gets hidden, the screen moves to tab 0.
            if (currentTab == TabIds.create) selectTab(0)
            ViewUtils.gone(mDatabind.tvMall)
        } else {
            ViewUtils.visible(mDatabind.tvMall)
        }
    }

    private fun selectTab(index: Int) {
        // Negative indices are ignored here, and the observer ignores indices past the end.
        if (index < 0) return
        mViewModel.currentTab.value = index
    }

    override fun onBackPressed() {
        // Back finishes the activity with its exit transition.
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate.
        AppStartHelper.beforeMainCreate()
        super.onCreate(savedInstanceState)
        mainHandler.postDelayed({
            registerPushId()
        }, 3000)
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(p0: ComponentName?, binder: IBinder?) {
                // Any binder that is not a ServiceBinder is ignored, and no connection is made.
                if (binder is ServiceBinder) {
                    this@MainActivity.webSocketBinder = binder
                    webSocketBinder?.service?.setListener(object : JsonWebSocketListener() {
                        override fun onMessageData(webSocket: WebSocket, data: SocketMsgData) {
                            super.onMessageData(webSocket, data)
                            mViewModel.onSocketMsg(data)
                        }
                    })
                    // Connects as soon as the binder is there, so the socket does not wait for a
                    // network change.
                    updateWebSocketUrls()
                }
            }

            override fun onServiceDisconnected(p0: ComponentName?) {
                serviceConnection = null
                webSocketBinder = null
            }
        }
        // 绑定服务
        val intent = Intent(this, WebSocketService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running.
        bindService(intent, serviceConnection!!, BIND_AUTO_CREATE)
        // The launch intent is handled here; later intents come through onNewIntent.
        handleIntent(this.intent)
    }

    override fun onDestroy() {
        // Removing the listener stops force-offline dialogs after this activity is gone.
        TimDelegate.removeListener(imEventListener)
        // 解绑服务
        serviceConnection?.let {
            unbindService(it)
        }
        serviceConnection = null
        webSocketBinder = null
        // Closes the xlog appender.
        Log.appenderClose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // 从Web届面返回时，刷新数据
        if (pendingRefresh) {
            // Set after the sign-in award page opens, so the task queue moves on once when the
            // user comes back; clearing the flag stops a second run.
            mViewModel.taskUtil.runNext()
            pendingRefresh = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 保存当前 tab 索引，防止 Activity 被系统重启后丢失状态
        outState.putInt("index", mViewModel.currentTab.value)
        super.onSaveInstanceState(outState)
    }

    override fun createObserver() {
        // 主 Tab 切换观察器（管理 Fragment 切换）
        mViewModel.currentTab.observe(this) { index ->
            if (index in 0 until fragments.size) {
                switchTab(index)
            }
        }
        // Each emission opens the sign-in award page and marks a refresh for onResume.
        mViewModel.configLiveData.observe(this) {
            WebViewActivity.start(this, ApiPaths.signInAwardUrl)
            // 标记需要在Web界面返回时刷新数据
            pendingRefresh = true
        }
        //更新
        mViewModel.updateLiveData.observe(this) {
            // A null payload returns before any dialog is built; the queue moves on only when the
            // callback gets forceClose as true.
            AppUpdateDialog { forceClose ->
                if (forceClose) {
                    mViewModel.taskUtil.runNext()
                }
            }.showUpdate(
                supportFragmentManager, it ?: return@observe
            )
        }
        appViewModel.unreadCount.observeInActivity(this) { count ->
            mDatabind.tvMsgCount.run {
                if (count > 0) {
                    // For example, 150 shows "99+", 7 shows "7", and 0 or less hides the badge.
                    text = if (count > 99) "99+" else count.toString()
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
        //监听支付事件，刷新用户信息
        getEventViewModel().payEvent.observeInActivity(this) {
            appViewModel.getUserInfo()
            // After a payment, the user info is reloaded first and then AppInitializer.warmUp
            // runs.
            AppInitializer.warmUp()
        }
        appViewModel.pageIndex.observeInActivity(this) { index ->
            //跳转DIY
            if (index == 0) {
                mViewModel.setCurrentTab(TabIds.diy)
            }
        }

    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return

        // 处理 action 参数
        intent.getStringExtra("action")?.let {
            // The action is logged before it is dispatched.
            printJson(it, logTag + "-handleIntent", true)
            UrlEventDispatcher.dispatch(it)
        }

        // 处理 tab 参数 — 直接更新 mViewModel 的 currentTab，观察器自动处理 Fragment 切换
        val tabIndex = intent.getIntExtra("tab", -1)
        if (tabIndex >= 0) {
            selectTab(tabIndex)
        }
    }
}
