/*
 * Finds the NavController for a Fragment or a View, and navigates with a time-based guard against
 * repeated taps.
 */
package com.zenlenix.lib.ext

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * 获取 Fragment 所在的 NavController（从 Fragment 的 View 向上查找 NavHost 设置的 NavController）
 */
fun Fragment.nav(): NavController {
    // requireView throws IllegalStateException before onCreateView or after onDestroyView.
    return Navigation.findNavController(requireView())
}

/**
 * 获取 View 所在的 NavController
 */
fun nav(view: View): NavController {
    return Navigation.findNavController(view)
}

/** 上一次导航的时间 */
private var lastNavTime = 0L

/**
 * 防止快速重复点击导致重复跳转：距离上一次导航不足 interval 毫秒时忽略本次跳转。
 * 当前页面没有该 action（例如已经跳走）时也忽略，不抛异常
 */
fun NavController.navigateAction(@IdRes resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val currentTime = System.currentTimeMillis()
    // lastNavTime is one file-level value, so the guard covers every NavController. It is updated
    // before navigating, so even an action that fails blocks the next interval. Example with 500
    // ms: a tap at 1000 navigates, one at 1300 is dropped, and one at 1500 passes.
    if (currentTime >= lastNavTime + interval) {
        lastNavTime = currentTime
        try {
            navigate(resId, bundle)
        } catch (ignore: IllegalArgumentException) {
            // 当前目的地不支持该跳转
        }
    }
}
