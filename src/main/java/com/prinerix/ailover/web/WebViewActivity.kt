/*
 * Opens a web page in its own screen by hosting one WebViewFragment and sending the back key to it
 * first. start puts the url into the intent. handleLaunchIntent reuses the fragment already in
 * webContainer, or adds a new one built from that url. The kept reference lets onBackPressed step
 * back through web history before the page closes.
 */
package com.prinerix.ailover.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityWebviewBinding
import com.prinerix.ailover.base.BaseActivity

/**
 * 网页容器：用 WebViewFragment 打开传入的 H5 地址
 */
class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>() {

    private var webViewFragment: WebViewFragment? = null

    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so it is reused instead of being added a second time.
        val fragment = supportFragmentManager.findFragmentById(R.id.webContainer) as? WebViewFragment
            ?: WebViewFragment.newInstance(intent.getStringExtra(EXTRA_URL)).also {
                supportFragmentManager.beginTransaction().replace(R.id.webContainer, it).commitNow()
            }
        webViewFragment = fragment
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 网页能后退时先后退，否则关闭页面
        if (webViewFragment?.goBack() == true) return
        super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"

        /**
         * 打开网页；不是从 Activity 打开时加 NEW_TASK
         */
        fun start(context: Context, url: String?) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
