/*
 * Checks under Robolectric that Analytics keeps a Boolean, a String, an Int and a Long through a
 * second init on the same application Context, and that one remove call takes out several keys
 * while leaving the others. The test also pins down what a missing key gives: getBoolean gives
 * false, getString gives null, and the two-argument getString gives its default.
 */
package com.zenlenix.lib.util

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTest {

    @Test
    fun valuesPersistAcrossInitAndAreRemovedByRemove() {
        val context = RuntimeEnvironment.getApplication() as Context
        Analytics.init(context)
        Analytics.put("is_login", true)
        Analytics.put("user_info", "{\"uid\":\"7\"}")
        Analytics.put("login_mode", 3)
        Analytics.put("newcomer_rewards", 123L)

        // A fresh init reads the values back from storage.
        Analytics.init(context)
        assertTrue(Analytics.getBoolean("is_login"))
        assertEquals("{\"uid\":\"7\"}", Analytics.getString("user_info"))
        assertEquals(3, Analytics.getInt("login_mode"))
        assertEquals(123L, Analytics.getLong("newcomer_rewards", -1L))

        // login_mode is not passed here, so its value 3 must survive both the removal and the next
        // init.
        Analytics.remove("is_login", "user_info")
        Analytics.init(context)
        assertFalse(Analytics.getBoolean("is_login"))
        assertNull(Analytics.getString("user_info"))
        assertEquals("", Analytics.getString("user_info", ""))
        assertEquals(3, Analytics.getInt("login_mode"))
    }
}
