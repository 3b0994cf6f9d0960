/*
 * Gives data-binding activities shared behaviour: a transparent immersive bar set up after the
 * base onCreate, a title-bar back button wired to onBackPressed, and one owned loading dialog. It
 * also hides the keyboard when a tap lands outside the focused EditText. dispatchTouchEvent checks
 * focus on each ACTION_DOWN and schedules hideKeyboardOnTouch, which rechecks state before hiding.
 * Subclasses must implement handleLaunchIntent.
 */
package com.prinerix.ailover.base

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.zenlenix.lib.base.activity.BaseVmDbActivity
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.LoadingDialog
import com.prinerix.ailover.view.AppTitleBar

/**
 * Activity基类
 *
 */
abstract class BaseActivity<VM : BaseViewModel,DB: ViewDataBinding>: BaseVmDbActivity<VM,DB>() {

    /**
     * The lookup searches the whole decor view, and lazy keeps the first result, including null
     * when no view has id_titleBar.
     */
    val titleBar: AppTitleBar? by lazy { window.decorView.findViewById<AppTitleBar>(R.id.id_titleBar) }

    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化沉浸式状态栏
        ImmersionBar.with(this, false).let {
            it.transparentBar()
            it.statusBarDarkFont(true)
            it.fullScreen(false)
            it.navigationBarDarkIcon(true)
            it.init()
        }
        // This does nothing when there is no title bar or its mBack is null.
        titleBar?.mBack?.setOnClickListener { onBackPressed() }
    }

    /**
     * Each map entry becomes a String extra; a null map starts the activity with no extras.
     */
    fun launchActivity(cls: Class<*>, params: MutableMap<String, String>? = null) {
        val intent = Intent(this, cls)
        if (params != null) {
            for (entry in params.entries) {
                intent.putExtra(entry.key, entry.value)
            }
        }
        startActivity(intent)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 如果触摸屏幕时焦点没有在EditText上,则隐藏输入框
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // 获取焦点
            val v = currentFocus
            if (v != null) {
                // 判断焦点是否在EditText上
                if (v is EditText) {
                    // 判断坐标是否在EditText的View内
                    if (!isTouchInsideView(v, ev) && KeyboardUtils.isSoftInputVisible(this)) {
                        // The hide waits 100 ms so focus can settle after this tap; the event
                        // still goes to super either way.
                        v.postDelayed({ hideKeyboardOnTouch(ev) }, 100)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun hideKeyboardOnTouch(ev: MotionEvent) {
        // 判断是否销毁
        if (this.isFinishing || this.isDestroyed) {
            // The delayed callback can run after the activity started closing, so it stops here.
            return
        }
        // The keyboard hides if focus has left every EditText, or if focus is still on one and the
        // tap was outside it.
        if (this.currentFocus !is EditText) {
            KeyboardUtils.hideSoftInput(this)
        }
        val v = this.currentFocus
        if (v is EditText && !isTouchInsideView(v, ev)) {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    /**
     * Bounds come from the view's window location; left and right edges count as inside, top and
     * bottom edges do not. For example, a 100x50 view at (10,20) takes x from 10 to 110 and y
     * strictly between 20 and 70.
     */
    fun isTouchInsideView(v: View, ev: MotionEvent): Boolean {
        val leftTop = intArrayOf(0, 0)
        v.getLocationInWindow(leftTop)
        val left = leftTop[0]
        val top = leftTop[1]
        val right = left + v.width
        val bottom = top + v.height
        return ev.x >= left && ev.x <= right && ev.y > top && ev.y < bottom
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog and drops its reference so it is not held past destruction.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Each call dismisses any previous dialog, then creates a new one and replaces the
     * reference.
     */
    override fun showLoading(message: String) {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(this)
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    /**
     * Does nothing when no dialog exists.
     */
    override fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Declared abstract again so every subclass must supply its own handler.
     */
    abstract override fun handleLaunchIntent(savedInstanceState: Bundle?)

    override fun createObserver() {}


}
