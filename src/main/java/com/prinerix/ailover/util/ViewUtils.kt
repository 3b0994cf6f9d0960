/*
 * Static helpers that set a view's visibility. Hidden views use GONE, so they also give up their
 * layout space.
 */
package com.prinerix.ailover.util

import com.google.android.material.tabs.TabLayout
import android.view.View

/**
 * 控件显示、隐藏的小工具。
 */
object ViewUtils {

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * visible 为 true 时显示，否则 GONE。
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 只剩一页时隐藏 TabLayout。
     */
    @JvmStatic
    fun hideTabLayout(tabLayout: TabLayout) {
        tabLayout.visibility = View.GONE
    }
}
