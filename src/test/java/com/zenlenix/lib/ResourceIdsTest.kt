/*
 * Checks, under Robolectric with a plain Application, that this library's R constants resolve to
 * entries of the expected name and type, that an animation and a layout load through them, and
 * that a theme resolves an appcompat attribute to a fixed colour.
 */
package com.zenlenix.lib

import android.app.Application
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ids fixed in the first commit's R.java name the same resources in the table the build makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun fixedIdsResolveToTheirResources() {
        val res = app.resources
        assertEquals("slide_in_left", res.getResourceEntryName(R.anim.slide_in_left))
        assertEquals("anim", res.getResourceTypeName(R.anim.slide_out_right))
        assertTrue(AnimationUtils.loadAnimation(app, R.anim.slide_in_right) is TranslateAnimation)
        assertEquals("img_err_50", res.getResourceEntryName(R.drawable.img_err_50))
        // Both R classes must point at entries holding the same text, so this compares the
        // resolved strings rather than the ids.
        assertEquals(res.getString(com.torletor.chatbot.R.string.app_name), res.getString(R.string.app_name))
        val view = LayoutInflater.from(app).inflate(R.layout.webview_progressbar, null)
        // The layout is inflated with no parent, and the lookup runs on its root, so a missing or
        // renamed id gives null here.
        assertNotNull(view.findViewById<ProgressBar>(R.id.ProgressBar))
    }

    @Test
    fun themeAttributesResolveAfterTheTypeSwap() {
        val attr = androidx.appcompat.R.attr.colorPrimary
        assertEquals("attr", app.resources.getResourceTypeName(attr))
        // Passing true to applyStyle forces AppTheme's values over any already in the theme.
        val theme = app.resources.newTheme().apply { applyStyle(com.torletor.chatbot.R.style.AppTheme, true) }
        val a = theme.obtainStyledAttributes(intArrayOf(attr))
        // The Long literal 0xFFFF5C8D becomes the signed ARGB int through toInt(). The default 0
        // comes back when the attribute does not resolve, so that case fails here.
        assertEquals(0xFFFF5C8D.toInt(), a.getColor(0, 0))
        // A TypedArray goes back to its pool only through recycle, and it must not be read
        // afterwards.
        a.recycle()
    }
}
