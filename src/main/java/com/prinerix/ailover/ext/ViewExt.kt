/*
 * Visibility helpers; hiding always uses GONE, so a hidden view also gives up its layout space.
 */
package com.prinerix.ailover.ext

import android.view.View

/**
 * 显示控件
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * 隐藏控件（不占位）
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * isVisible 为 true 时显示，否则隐藏（不占位）
 */
fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
