package com.prinerix.ailover.util

import android.text.SpannableString
import android.util.Base64
import com.zenlenix.lib.util.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
@Config(application = com.zenlenix.lib.base.BaseApp::class)
class UtilHelpersTest {

    @Test
    fun blankInputFilterReportsTheSpaceLeftAfterTheInput() {
        var left = -1
        val filter = BlankInputFilter(10) { left = it }
        // "abc" taken from position 2 of the source ("xxabc", start 2, end 5) into "12345"
        val result = filter.filter("xxabc", 2, 5, SpannableString("12345"), 5, 5)
        assertNull(result)
        assertEquals(2, left)
    }

    @Test
    fun blankInputFilterRejectsASecondNewlineAfterTheFirstCharacter() {
        val filter = BlankInputFilter(10)
        // dest "\nA": typing a newline at 1 would follow the newline at index 0
        val result = filter.filter("\n", 0, 1, SpannableString("\nA"), 1, 1)
        assertEquals("", result.toString())
    }

    @Test
    fun rsaEncryptorEncryptsWithTheBundledPublicKey() {
        val encrypted = RsaEncryptor.encryptWithDefaultKey("13800138000")
        val pem = javaClass.classLoader!!.getResource("stubserver/rsa_private_key.pem")!!.readText()
        val der = Base64.decode(
            pem.replace("-----BEGIN PRIVATE KEY-----", "").replace("-----END PRIVATE KEY-----", ""),
            Base64.DEFAULT
        )
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(der))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        assertEquals("13800138000", String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))))
    }

    @Test
    fun taskQueueRunsTasksOneAtATime() {
        val ran = mutableListOf<Any>()
        val queue = TaskQueue { ran.add(it) }
        queue.enqueue("a")
        queue.enqueue("b")
        // "b" waits until the first task reports that it is done
        assertEquals(listOf<Any>("a"), ran)
        queue.runNext()
        assertEquals(listOf<Any>("a", "b"), ran)
    }

    @Test
    fun newcomerRewardIsClaimedOnceADayAndAgainAfterDaysAway() {
        Analytics.init(RuntimeEnvironment.getApplication())
        Analytics.remove("newcomer_rewards")
        assertTrue(UserFlags.claimNewcomerReward())
        assertFalse(UserFlags.claimNewcomerReward())
        // Claimed three days ago, so the next day it stored lies two days back.
        Analytics.put("newcomer_rewards", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L)
        assertTrue(UserFlags.claimNewcomerReward())
    }
}
