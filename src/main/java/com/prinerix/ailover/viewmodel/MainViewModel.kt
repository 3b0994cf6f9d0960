/*
 * Holds main-screen state: the selected tab, a pending app-update offer and a flag for the
 * newcomer-reward popup. Construction starts a latest-version check, and getUserConfig fetches and
 * stores the user config and picks the starting tab. Results that need a popup are passed through
 * the shared TaskQueue, whose callback posts them to the matching LiveData.
 */
package com.prinerix.ailover.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.network.webSocket.SocketMsgData
import com.blankj.utilcode.util.AppUtils
import com.prinerix.ailover.config.UserBaseConfig
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.TaskQueue
import com.prinerix.ailover.util.UserFlags
import app.session.UserConfigStore
import app.routing.AppInitializer
import com.prinerix.ailover.set.model.AppUpdateBean

class MainViewModel: BaseViewModel() {

    val currentTab = IntLiveData()
    val updateLiveData = MutableLiveData<AppUpdateBean?>()
    val configLiveData = MutableLiveData<Boolean>()

    /**
     * The callback routes each item by type: AppUpdateBean goes to updateLiveData, UserBaseConfig
     * sets configLiveData to true, and any other type is dropped.
     */
    val taskUtil by lazy {
        TaskQueue {
            if (it is AppUpdateBean) {
                updateLiveData.value = it
            }else if (it is UserBaseConfig){
                configLiveData.value = true
            }
        }
    }

    init {
        updateAPP()
    }

    /**
     * With isReboot true, tab selection and the reward check are skipped; block runs only on
     * success.
     */
    fun getUserConfig(isReboot: Boolean = false,block: (() -> Unit)? = null) {
        request({
            NetworkApiService.request("/v1/app/index")
        }, { result: UserBaseConfig ->
            result.apply {
                UserConfigStore.setUserBaseConfig(this)
                TimDelegate.refreshTotalUnreadCount()
                AppInitializer.stopServices()
                if (!isReboot){
                    if (currentTab.value <= 0){
                        // Only when no tab is chosen yet; defaultTab is shifted down by one, so
                        // defaultTab 2 selects tab 1.
                        currentTab.value = defaultTab - 1
                    }
                    if (signWin && isNewcomerAward) {
                        // The config is enqueued only when both flags hold and claimNewcomerReward
                        // returns true.
                        if (UserFlags.claimNewcomerReward()) {
                            taskUtil.enqueue(this)
                        }
                    }
                }
                block?.invoke()
            }
        }, {
            ErrorHandler.handleException(it)
            TimDelegate.refreshTotalUnreadCount()
            if (!isReboot){
                // On failure the tab falls back to 0.
                currentTab.value = 0
            }
        }, isToast = true)
    }

    fun setCurrentTab(tab:Int){
        // -1 leaves the current tab unchanged.
        if (tab == -1){
            return
        }
        currentTab.value = tab
    }

    fun updateAPP(){
        request({
            NetworkApiService.request("/v1/app/getLatestVersion")
        }, { result: AppUpdateBean ->
            result.apply {
                // Installed 10 and server 11 queues an update; equal codes do not.
                if (AppUtils.getAppVersionCode() < versionCode) {
                    taskUtil.enqueue(this)
                }
            }
        }, isToast = true)
    }

    fun onSocketMsg(socketMsgData: SocketMsgData) {

    }
}
