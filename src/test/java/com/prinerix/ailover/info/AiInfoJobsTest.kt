/*
 * Robolectric tests that open a character's profile screen and a user's profile against the stub
 * server, then check the screens against the server state that clicks change. setUp resets the
 * server and logs in, keeping the user id in uid. ownAi adds a character owned by that user
 * straight into server.state. open and page wait on the main looper until the data and fragments
 * exist, so each test can read views and view models right away. Assertions then read both the
 * widgets and server.state, such as like counts, gallery ids and user likes, to show that each
 * action reached the server.
 */
package com.prinerix.ailover.info

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.TestServer.idleUntil
import com.prinerix.ailover.TestServer.server
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.set.SettingActivity
import com.torletor.chatbot.R
import media.BannerVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Ai

/** A character's profile screen (banner, like, chat, showcase, collect ranking, photos) and a user's profile, on the real app. */
@RunWith(RobolectricTestRunner::class)
class AiInfoJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set in setUp; ownAi, the collect and photo checks and the user page all use it as the key
     * into server.state.users.
     */
    private var uid = 0L

    /** A logged-in user whose info the app holds, as after the splash. */
    @Before
    fun setUp() {
        TestServer.reset()
        uid = TestServer.loginWithInfo()
    }

    /** A character the logged-in user created, with a cover card and one more. */
    private fun ownAi(): Ai {
        val s = server.state
        // The third argument matches the sex field that the home tests filter on, and the fourth
        // is uid, which makes this character belong to the logged-in user.
        val ai = Ai(s.id(), "小白", 2, uid).also { s.ais[it.mid] = it }
        // Adds two new cards with distinct image URLs and appends each id in turn, so galleryIds
        // holds two ids in creation order.
        repeat(2) { ai.galleryIds += s.newCard(ai.mid, uid, server.url("/static/img/own$it.png")).id }
        // The cover is the first card, so adapter position 1 in ownShowcaseCardDeletes is the
        // non-cover card; deleting it should leave galleryIds equal to listOf(coverId).
        ai.coverId = ai.galleryIds.first()
        return ai
    }

    private fun open(mid: Long): AiInfoActivity {
        // The mid goes in as a String extra, the same form the app's own intents use, as the
        // getStringExtra checks show.
        val screen = Robolectric.buildActivity(AiInfoActivity::class.java,
            Intent(app, AiInfoActivity::class.java).putExtra("mid", "$mid")).setup().get()
        // Both conditions are awaited because callers read the profile info and the tab titles
        // without waiting again.
        idleUntil("profile") { screen.mViewModel.aiInfo.value != null && screen.mDatabind.tabLayout.tabCount > 0 }
        return screen
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(): F {
        // It also needs view != null, because mDatabind is read right after; a fragment that is
        // added but has no view yet would not pass.
        idleUntil("${F::class.simpleName}") { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /**
     * The tabs use custom views, so each title comes from the R.id.text TextView inside the tab
     * and not from the tab's own text.
     */
    private fun AiInfoActivity.tabTitles() = (0 until mDatabind.tabLayout.tabCount).map {
        mDatabind.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text).text.toString()
    }

    /**
     * If the title is absent, indexOf gives -1, getTabAt returns null and the !! throws, which
     * fails the test at once.
     */
    private fun AiInfoActivity.select(title: Int) = mDatabind.tabLayout.getTabAt(tabTitles().indexOf(getString(title)))!!.select()

    @Test
    fun profileBannerVideoLikeAndChat() {
        val ai = server.state.publicAis().first()
        ai.video = server.url("/static/video/${ai.mid}.mp4")
        val screen = open(ai.mid)
        val b = screen.mDatabind
        assertEquals(ai.nickname, b.tvName.text.toString())
        assertEquals(listOf(R.string.show_window, R.string.personal_profile, R.string.photo_album, R.string.collection_rank).map { screen.getString(it) }, screen.tabTitles())
        // The banner plays the video first, then the pictures.
        val banner = screen.bannerAdapter!!
        // The banner adapter may pad its positions for looping, so this finds the adapter position
        // whose real position is 0 and does not assume it is 0.
        val first = (0 until banner.itemCount).first { banner.getRealPosition(it) == 0 }
        assertEquals(ai.video, (banner.getRealData(first) as BannerVideo).videoUrl)
        // View type 1 is the video page and 0 is the picture page after it.
        assertEquals(listOf(1, 0), listOf(first, first + 1).map { banner.getItemViewType(it) })
        // One video page plus one page per gallery id; for example, three pictures give a
        // realCount of 4.
        assertEquals(1 + ai.galleryIds.size, banner.realCount)

        val before = ai.likeNum
        b.vLike.performClick()
        idleUntil("like") { b.ivLike.isSelected }
        assertEquals(before + 1, ai.likeNum)
        assertEquals("${before + 1}", b.tvLikeNum.text.toString())

        b.tvChat.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, next.component!!.className)
        assertEquals("${ai.mid}", next.getStringExtra("mid"))
    }

    @Test
    fun collectRankingAndPhotoTabs() {
        val ai = server.state.publicAis().first()
        // Giving the user a nickname and one of the character's cards should give the collect
        // ranking exactly one row, with that name.
        server.state.users[uid]!!.apply { nickname = "收藏家"; cards += ai.galleryIds[1] }
        val screen = open(ai.mid)
        screen.select(R.string.collection_rank)
        val collect = screen.page<AiInfoCollectFragment>()
        idleUntil("ranking") { collect.mDatabind.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, collect.mDatabind.emptyView.visibility)
        assertEquals("收藏家", collect.mViewModel.cardList.value.first().name)

        // The photo tab: daily pictures and, as the character has paid ones, a private tab.
        screen.select(R.string.photo_album)
        val photos = screen.page<AiInfoPhotoFragment>()
        // Two tabs, daily and private; the second appears only because this character has paid
        // pictures.
        assertEquals(2, photos.mDatabind.tabLayout.tabCount)
        // The picture list is nested in the photo fragment's child manager, so it is looked up
        // there instead of through page.
        val daily = screen.page<AiInfoPhotoFragment>().childFragmentManager.let { fm ->
            idleUntil("daily") { fm.fragments.any { it is AiInfoPhotoListFragment && it.view != null } }
            fm.fragments.filterIsInstance<AiInfoPhotoListFragment>().first()
        }
        val list = daily.mDatabind.recyclerView
        idleUntil("pictures") { list.findViewHolderForAdapterPosition(0) != null }
        val photo = screen.mViewModel.aiInfo.value!!.gallery.first()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivLike).performClick()
        idleUntil("photo like") { photo.isLike }
        // The server records a photo like by wardrobeImgId in the user's galleryLikes.
        assertTrue(photo.wardrobeImgId in server.state.users[uid]!!.galleryLikes)
    }

    @Test
    fun ownShowcaseCardDeletes() {
        val ai = ownAi()
        val screen = open(ai.mid)
        // On the user's own character, the label of the report view reads as edit.
        assertEquals(screen.getString(R.string.edit), screen.mDatabind.tvReport.text.toString())
        val showcase = screen.page<ShowcaseFragment>()
        val list = showcase.mDatabind.rvShowcase
        idleUntil("cards") { list.findViewHolderForAdapterPosition(1) != null }
        // The second card (not the cover) opens large; its delete hands it back to the profile.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val large = Robolectric.buildActivity(ShowcaseLargeImgActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        large.mViewModel.deleteCard()
        idleUntil("deleted") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(ai.coverId), ai.galleryIds)
        // Shown on its own, the showcase empties when a reload of the profile finds no card.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val alone = ShowcaseFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        alone.mViewModel.mid = "${ai.mid}"
        alone.mViewModel.loadAiInfo()
        idleUntil("card") { alone.mDatabind.rvShowcase.adapter!!.itemCount == 1 }
        // Emptying the ids on the server means the next loadAiInfo gets no cards, which should
        // show the empty view.
        ai.galleryIds.clear()
        alone.mViewModel.loadAiInfo()
        idleUntil("empty") { alone.mDatabind.emptyView.visibility == View.VISIBLE }
        assertEquals(0, alone.mDatabind.rvShowcase.adapter!!.itemCount)
    }

    @Test
    fun userProfileListsCharactersAndMedals() {
        server.state.users[uid]!!.nickname = "阿青"
        val ai = ownAi()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SettingActivity.openUserInfo(host, "$uid")
        // openUserInfo only starts an intent from host; the test builds SettingActivity from that
        // intent itself.
        val screen = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil("user page") {
            // UserInfoFragment sits one level down, in a child manager of a top fragment, so the
            // search flattens one level.
            screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is UserInfoFragment && it.view != null }
        }
        val page = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<UserInfoFragment>().first()
        val list = page.mDatabind.recyclerView
        // The row and the medal load are both awaited, since the asserts below read the name, the
        // list and the medals together.
        idleUntil("list") { list.findViewHolderForAdapterPosition(0) != null && page.mViewModel.medalLoadDone.value == true }
        assertEquals("阿青", page.mDatabind.tvName.text.toString())
        assertEquals(listOf(ai.mid), page.mViewModel.aiList.map { it.mid })
        assertTrue(page.mViewModel.medalList.any { it.name == "造梦师" })
        assertEquals(page.mViewModel.medalList.size, page.mDatabind.rvMedal.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.vLike).performClick()
        idleUntil("like") { page.mViewModel.aiList.first().isLike }
        // Expecting exactly 1 assumes the character from ownAi starts with no likes.
        assertEquals(1, ai.likeNum)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AiInfoActivity::class.java.name, next.component!!.className)
        assertEquals("${ai.mid}", next.getStringExtra("mid"))
    }
}
