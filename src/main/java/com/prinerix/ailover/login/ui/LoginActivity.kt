/*
 * Sets up the login screen. On launch it clears the analytics entries tied to each
 * server-configured tab. It then inflates the login navigation graph in code so that a default
 * argument can be attached before the graph is installed. Activity results are passed on to
 * UMShareUtil.
 */
package com.prinerix.ailover.login.ui

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.Analytics
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityLoginBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.util.UMShareUtil
import app.session.ServerConfig

class LoginActivity : BaseActivity<BaseViewModel, ActivityLoginBinding>(){

    var loginData: String? = null
    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        // Removes one Analytics key per configured tab, for example tab "chat" gives
        // "v2_ai_list_chat"; an empty tab list removes nothing.
        ServerConfig.instance.appConfig.diyTabs.forEach {
            Analytics.remove(
                "v2_ai_list_${it.tab}"
            )
        }
        // Runs after the analytics cleanup, so the graph is installed last in launch handling.
        setupNavGraph()
    }
    private fun setupNavGraph() {
        val navController = findNavController(R.id.login_fragment)
        val inflater = navController.navInflater
        // The argument is added to this graph before it is assigned to the controller, so the
        // controller receives the graph with the argument already present.
        val navGraph = inflater.inflate(R.navigation.login_navigation)
        // 将数据传递到导航参数中
        addNavArgument(navGraph, "loginActivityData", "this is from loginActivity")
        navController.graph = navGraph
    }
    private fun addNavArgument(navGraph: NavGraph, key: String, value: Any?) {
        // Only a default value is set, so any destination reading "loginActivityData" without
        // explicit arguments gets this value.
        val argument = NavArgument.Builder().setDefaultValue(value).build()
        navGraph.addArgument(key, argument)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered; UMShareUtil decides which request codes concern
        // it.
        UMShareUtil.onActivityResult(this,requestCode,resultCode,data)
    }


}
