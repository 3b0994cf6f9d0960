/*
 * Splash-screen view model that loads the app config and the current user's profile through the
 * shared request helper, then reports each outcome through its own boolean live data flag. The two
 * calls are independent, and observers decide how to proceed based on the flags.
 */
package com.prinerix.ailover.viewmodel

import app.session.ServerConfig
import app.session.UserManager
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.Analytics
import com.prinerix.ailover.config.AppConfig
import com.prinerix.ailover.config.UserInfoBean
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import app.routing.AppInitializer

class SplashViewModel : BaseViewModel() {

    /**
     * Posts true on success and on failure, so it only signals that the config call has finished.
     */
    val appConfigLiveData = BooleanLiveData()
    val userInfoLiveData = BooleanLiveData()

    /**
     * 获取app配置信息
     */
    fun getAppConfig() {
        request({
            NetworkApiService.request("/v1/app/getConfig", null)
        }, { config: AppConfig ->
            Analytics.put("app_config", JsonUtils.toJson(config))
            ServerConfig.instance.applyAppConfig(config)
            appConfigLiveData.setValue(true)
            // Services start only when the config call succeeds, and only after the flag has been
            // posted.
            AppInitializer.startServices()
        }, {
            // 配置获取失败也继续启动流程
            ErrorHandler.handleException(it)
            appConfigLiveData.setValue(true)
        })
    }

    /**
     * On success the profile is saved locally before the flag is set, so observers can read it;
     * false means it could not be loaded.
     */
    fun getUserInfo() {
        request({
            NetworkApiService.request("/v1/user/getMyInfo")
        }, { userInfo: UserInfoBean ->
            //这里拿 -》我的信息，并保存到本地 // 基本个人主页数据数据
            UserManager.saveUserInfo(userInfo)
            userInfoLiveData.setValue(true)
        }, {
            ErrorHandler.handleException(it)
            userInfoLiveData.setValue(false)
        })
    }
}
