/*
 * Builds style objects for a media picker library: one with only a black title bar, and one that
 * themes the title bar, bottom bar and picture grid in white. Each call creates a new
 * PictureSelectorStyle and fills its sub-styles from the app's color and drawable resources
 * through the given Context. It attaches those sub-styles before returning. Nothing is cached or
 * shared between calls, so each caller gets its own object to change.
 */
package com.prinerix.ailover.util

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.torletor.chatbot.R

object PictureStyles {
    
    /**
     * 创建默认深色主题样式
     */
    fun createDefaultPictureStyle(context: Context): PictureSelectorStyle {
        val selectorStyle = PictureSelectorStyle()
        
        val titleBarStyle = TitleBarStyle()
        // Only the title bar background is set here; every other part keeps the defaults of a
        // fresh PictureSelectorStyle.
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.black))

        selectorStyle.setTitleBarStyle(titleBarStyle)
        return selectorStyle
    }
    
    /**
     * 创建自定义白色主题样式
     */
    fun createCustomPictureStyle(context: Context): PictureSelectorStyle {
        val selectorStyle = PictureSelectorStyle()

        //标题栏样式 TitleBarStyle
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.white))

        // An empty cancel text leaves the cancel label blank, and the back arrow set below is the
        // library's own black icon, which shows against the white background.
        titleBarStyle.setTitleCancelText("")
        titleBarStyle.setTitleTextColor(Color.parseColor("#333333"))
        titleBarStyle.setTitleDrawableRightResource(R.drawable.btn_photo_down)
        titleBarStyle.setTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_black_back)

        //底部导航条样式 BottomNavBarStyle
        val bottomNavBarStyle = BottomNavBarStyle()
        // Unselected preview and selection text use color_d0d0ff, while selected, editor and
        // original labels all use tab_photo_select.
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.color_d0d0ff))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.tab_photo_select))
        bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(context, R.color.white))
        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected)
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context, R.color.tab_photo_select))
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context, R.color.tab_photo_select))

        //主列表样式 SelectMainStyle
        val mainStyle = SelectMainStyle()
        mainStyle.setStatusBarColor(ContextCompat.getColor(context, R.color.tab_photo_select))
        // Numbered selection badges are turned on for both the grid and the preview, and each gets
        // its own background drawable further down.
        mainStyle.setSelectNumberStyle(true)
        mainStyle.setPreviewSelectNumberStyle(true)
        mainStyle.setSelectBackground(R.drawable.btn_pic_num_theme)
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.white))
        mainStyle.setPreviewSelectBackground(R.drawable.btn_pic_num_theme_preview)
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.color_d0d0ff))
        mainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.tab_photo_select))

        // All three sub-styles are fully configured before being attached, and neither method
        // shares these objects with the other.
        selectorStyle.setTitleBarStyle(titleBarStyle)
        selectorStyle.setBottomBarStyle(bottomNavBarStyle)
        selectorStyle.setSelectMainStyle(mainStyle)
        
        return selectorStyle
    }
}
