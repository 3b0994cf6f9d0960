package com.prinerix.ailover.util

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.TestServer.idleUntil
import com.tencent.imsdk.v2.V2TIMManager
import com.torletor.chatbot.DataBinderMapperImpl
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityWebviewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** DialogFactory's menus, the permission notice and the data-binding mapper on the real app. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {
    private val app get() = ApplicationProvider.getApplicationContext<AiApp>()

    @Before
    fun setUp() = TestServer.reset()

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun conversationMenuMarksReadInImAndDeletesAllOnlyAfterConfirming() {
        TestServer.loginInIm()
        try {
            val mid = "${TestServer.server.state.publicAis().first().mid}"
            var deletedAll = 0
            DialogFactory.showMarkOrDeleteDialog(host(), "小雨", mid) { deletedAll++ }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv1).performClick()
            idleUntil("marked read") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.the_conversation_marked_read) }

            DialogFactory.showMarkOrDeleteDialog(host(), "小雨", mid) { deletedAll++ }
            val menu = ShadowDialog.getLatestDialog()
            menu.findViewById<View>(R.id.tv4).performClick()
            idle()
            assertFalse(menu.isShowing)
            val confirm = ShadowDialog.getLatestDialog()
            assertEquals(0, deletedAll)
            confirm.findViewById<View>(R.id.btnConfirm).performClick()
            assertEquals(1, deletedAll)
        } finally {
            V2TIMManager.getInstance().logout(null)
        }
    }

    @Test
    fun shareSheetSendsTheLinkToWechatAndCopiesIt() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val host = host()
        val link = "${TestServer.base}/dist/share/chat.html?mid=1"
        DialogFactory.showShareDialog(host, hashMapOf("link" to link, "title" to "小雨", "desc" to "来聊天吧"))
        val items = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.llContainer)
        items.getChildAt(0).performClick()
        val send = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.tencent.mm", send.`package`)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
        // The last item copies the link instead of sharing.
        items.getChildAt(items.childCount - 1).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.endsWith(link))
    }

    @Test
    fun permissionNoticeNamesThePermissionWhileTheListedOnesAreAskedFor() {
        val host = host()
        var granted: List<String>? = null
        PermissionHelp.requestPermission(host, listOf(Manifest.permission.RECORD_AUDIO), "麦克风", "用于发送语音消息",
            onGranted = { list, _ -> granted = list })
        idle()
        val notice = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.permission_desc_title, "麦克风"), notice.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("用于发送语音消息", notice.findViewById<TextView>(R.id.tvContent).text.toString())
        assertTrue(notice.isShowing)
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), granted)
        assertFalse(notice.isShowing)
    }

    @Test
    fun dataBindingUtilFindsTheAppsBindingForEveryMappedLayout() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val web: ActivityWebviewBinding = DataBindingUtil.setContentView(host, R.layout.activity_webview)
        assertSame(host.findViewById<View>(R.id.webContainer), web.webContainer)
        val inflater = LayoutInflater.from(host)
        val lookup = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        val wrong = (0 until lookup.size()).mapNotNull { i ->
            val name = app.resources.getResourceEntryName(lookup.keyAt(i))
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            runCatching {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, lookup.keyAt(i), FrameLayout(host), false)
                binding.executePendingBindings()
                binding.javaClass.simpleName
            }.fold({ if (it == expected) null else "$name: $it" }, { "$name: ${generateSequence(it) { e -> e.cause }.last()}" })
        }
        assertEquals(emptyList<String>(), wrong)
        // A view inflated without data binding is bound afterwards through its root tag.
        val plain = inflater.inflate(R.layout.fragment_webview, FrameLayout(host), false)
        assertEquals("FragmentWebviewBindingImpl", DataBindingUtil.bind<ViewDataBinding>(plain)!!.javaClass.simpleName)
    }
}
