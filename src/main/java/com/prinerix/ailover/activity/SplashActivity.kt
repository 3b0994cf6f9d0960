/*
 * Decides where the app goes after launch. handleLaunchIntent either closes at once or asks the
 * view model for app config. The config observer then routes the user to teen mode, login or the
 * main screen. A logged-in user whose profile is not yet updated causes a user-info fetch, and the
 * second observer finishes the routing. Every path that starts another screen then finishes the
 * splash.
 */
package com.prinerix.ailover.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenlenix.lib.base.activity.BaseVmVbActivity
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.withExtras
import com.gyf.immersionbar.ImmersionBar
import com.torletor.chatbot.databinding.ActivitySplashBinding
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.login.ui.EditInfoActivity
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.viewmodel.SplashViewModel
import app.session.DiyConfigStore

/**
 * *欢迎页
 */
class SplashActivity : BaseVmVbActivity<SplashViewModel, ActivitySplashBinding>() {
    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        val uri: Uri? = intent?.data
        val host = uri?.host
        // A launch URI with a host while other activities are already stacked closes the splash
        // without fetching config, so no routing runs at all.
        if(!host.isNullOrEmpty() && AiApp.activityStack.size>1){
            finish()
        }else{
            mViewModel.getAppConfig()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).let {
            it.transparentBar()
            it.statusBarDarkFont(true)
            it.fullScreen(false)
            it.navigationBarDarkIcon(true)
            it.init()
        }
        super.onCreate(savedInstanceState)


    }



    /**
     * No loading indicator appears on this screen, because both loading overrides do nothing.
     */
    override fun showLoading(message: String) {


    }

    override fun dismissLoading() {

    }

    override fun createObserver() {
        mViewModel.appConfigLiveData.observe(this) {
            // Teen mode wins whenever the stored string is non-empty, whatever the login state;
            // the normal flow runs only when it is null or empty.
            if(Analytics.getString("teem_mode_pass").isNullOrEmpty()){
                if (Analytics.getBoolean("is_login") ) {
                    if(DiyConfigStore.getCurrentUserInfo().user?.isUpdateInfo==true){
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                MainActivity::class.java
                            ).withExtras()
                        )
                    }else{
                        // Returning skips the finish() below, so the splash stays open until
                        // userInfoLiveData emits and the second observer routes.
                        mViewModel.getUserInfo()
                        return@observe
                    }
                } else {
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                LoginActivity::class.java
                            ).withExtras()
                        )
                }
            }else{
                SettingActivity.openTeenMode(this, false)
            }
            finish()
        }
        mViewModel.userInfoLiveData.observe(this){
            // The same isUpdateInfo check is repeated on refreshed data; false or a null user
            // leads to EditInfoActivity instead of MainActivity.
            if(DiyConfigStore.getCurrentUserInfo().user?.isUpdateInfo==true){
                startActivity(  Intent(
                    this,
                    MainActivity::class.java
                ).withExtras())
            }else{
                startActivity(  Intent(
                    this,
                    EditInfoActivity::class.java
                ).withExtras())
            }
            finish()
        }

    }
}
