/*
 * Shows a web page in a WebView with a title bar, a progress bar and an optional right-hand menu,
 * and connects the page to native code. Navigations whose url begins with ActivityRouter.SCHEME
 * followed by "://" are never loaded; they go to WebEventDispatcher along with this fragment,
 * which can then call loadUrl, setRightMenu, hideRightMenu or closeWebView. Before an http url
 * loads, the cookies NetworkManager holds for it are copied into the WebView cookie store. Methods
 * and callbacks that touch views check isViewDestroyed first, so calls that arrive after
 * onDestroyView do nothing.
 */
package com.prinerix.ailover.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.routing.ActivityRouter
import app.routing.WebEventDispatcher
import com.bumptech.glide.Glide
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.network.NetworkManager
import com.torletor.chatbot.databinding.FragmentWebviewBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener

/**
 * 网页页面：标题取网页标题，loverai:// 开头的地址交给 WebEventDispatcher 处理（打开原生页面、
 * 支付、分享、设置右上角菜单、关闭网页等），其余地址在本页加载
 */
class WebViewFragment : BaseFragment<BaseViewModel, FragmentWebviewBinding>() {

    /** 右上角菜单点击后派发的地址 */
    private var rightMenuAction: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        // Goes through the activity's back handling, so the arrow first steps back in web history
        // and only then closes the page.
        mDatabind.ivBack.setOnSafeClickListener { hostActivity.onBackPressed() }
        mDatabind.tvRightMenu.setOnSafeClickListener {
            rightMenuAction?.let { WebEventDispatcher.dispatchEvent(it, this) }
        }
        mDatabind.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Both overloads go through overrideUrl, and returning true stops the WebView from
                // loading the url itself.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    overrideUrl(request.url.toString())

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = overrideUrl(url)

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    if (!isViewDestroyed()) mDatabind.progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    if (!isViewDestroyed()) mDatabind.progressBar.visibility = View.GONE
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (!isViewDestroyed()) mDatabind.progressBar.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView, title: String?) {
                    if (!isViewDestroyed()) mDatabind.tvTitle.text = title
                }
            }
        }
        // A missing or empty url leaves the page blank, because loadUrl returns early.
        loadUrl(arguments?.getString(WebViewActivity.EXTRA_URL))
    }

    /**
     * loverai:// 的地址不在网页里加载，交给原生处理
     */
    private fun overrideUrl(url: String): Boolean {
        // For example, a url made of the app scheme and "://" is dispatched and returns true,
        // while an https url returns false and loads in this page.
        if (url.startsWith(ActivityRouter.SCHEME + "://")) {
            WebEventDispatcher.dispatchEvent(url, this)
            return true
        }
        return false
    }

    /**
     * 在本页加载地址；带上接口的会话 cookie，网页按登录用户显示
     */
    fun loadUrl(url: String?) {
        if (url.isNullOrEmpty() || isViewDestroyed()) return
        if (url.startsWith("http")) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Each cookie is set against the page url as a plain name=value pair.
            NetworkManager.getInstance().getCookies(url).forEach {
                cookieManager.setCookie(url, "${it.name}=${it.value}")
            }
        }
        mDatabind.webView.loadUrl(url)
    }

    /**
     * 网页能后退时后退并返回 true
     */
    fun goBack(): Boolean {
        // False makes WebViewActivity fall back to its normal back handling, which closes the
        // page.
        if (isViewDestroyed() || !mDatabind.webView.canGoBack()) return false
        mDatabind.webView.goBack()
        return true
    }

    fun closeWebView() {
        hostActivity.finish()
    }

    /**
     * 显示右上角菜单：有图标时显示图标，否则显示文字；点击后派发 action
     */
    fun setRightMenu(text: String?, action: String?, icon: String?) {
        if (isViewDestroyed()) return
        rightMenuAction = action
        mDatabind.tvRightMenu.text = text
        mDatabind.tvRightMenu.visibility = View.VISIBLE
        // When there is an icon, the text is blanked and Glide loads the image, so the text view
        // stays visible but empty.
        if (icon.isNullOrEmpty()) {
            mDatabind.ivRightMenu.visibility = View.GONE
        } else {
            mDatabind.ivRightMenu.visibility = View.VISIBLE
            mDatabind.tvRightMenu.text = ""
            Glide.with(this).load(icon).into(mDatabind.ivRightMenu)
            mDatabind.ivRightMenu.setOnSafeClickListener {
                rightMenuAction?.let { WebEventDispatcher.dispatchEvent(it, this) }
            }
        }
    }

    fun hideRightMenu() {
        if (isViewDestroyed()) return
        rightMenuAction = null
        mDatabind.tvRightMenu.visibility = View.GONE
        mDatabind.ivRightMenu.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Destroys the WebView while mDatabind still refers to it, before the base class's
        // onDestroyView runs.
        mDatabind.webView.destroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * The url is kept in the arguments, so a restored fragment can read it again after
         * recreation, when WebViewActivity reuses it.
         */
        fun newInstance(url: String?): WebViewFragment = WebViewFragment().apply {
            arguments = Bundle().apply { putString(WebViewActivity.EXTRA_URL, url) }
        }
    }
}
