package com.prinerix.ailover.home

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.session.ServerConfig
import com.google.android.material.tabs.TabLayout
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.TestServer.idleUntil
import com.prinerix.ailover.TestServer.server
import com.prinerix.ailover.TestServer.settle
import com.prinerix.ailover.dialog.HomeCardStterDialog
import com.prinerix.ailover.home.model.RankBean
import com.prinerix.ailover.info.AiInfoActivity
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.viewmodel.SplashViewModel
import com.torletor.chatbot.R
import media.BannerVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Ai
import stubserver.ApiError
import stubserver.aiRoutes

/** The home tab (tabs from the app config, waterfall and card pages), search and rankings on the real app. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The app config as the splash fetches it: it holds the home tabs. */
    @Before
    fun setUp() {
        TestServer.reset()
        SplashViewModel().getAppConfig()
        idleUntil("app config") { ServerConfig.instance.appConfig.diyTabs.isNotEmpty() }
    }

    /** The home tab as MainActivity shows it. */
    private fun openHome(): HomeFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return HomeFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private inline fun <reified F : Fragment> HomeFragment.page(): F {
        idleUntil("${F::class.simpleName}") { childFragmentManager.fragments.any { it is F } }
        return childFragmentManager.fragments.filterIsInstance<F>().first()
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun tabsFromConfigWaterfallPagesLikesAndGenderReloads() {
        TestServer.login()
        val config = ServerConfig.instance.appConfig
        val tab = config.diyTabs.first { it.showType != 1 }
        // A new user sees men first; eleven more of this tab's category than one page holds.
        repeat(11) { server.state.apply { Ai(id(), "男生$it", 1, 0).also { a -> a.category = tab.tab - 2; ais[a.mid] = a } } }
        val home = openHome()
        val tabs = home.mDatabind.tabLayout
        assertEquals(config.diyTabs.map { it.tabName }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text).text.toString() })
        assertEquals(config.diyTabs.indexOfFirst { it.tab == config.indexTab }, home.mDatabind.viewPager.currentItem)
        home.page<HomeCardFragment>().mDatabind.recyclerView.let { idleUntil("start page") { it.childCount > 0 } }

        tabs.getTabAt(config.diyTabs.indexOf(tab))!!.select()
        val child = home.page<HomeChildFragment>()
        val list = child.mDatabind.a
        idleUntil("first page") { list.adapter!!.itemCount == 10 }
        assertTrue(child.mViewModel.aiList.all { server.state.ais[it.mid]!!.sex == 1 })
        child.mDatabind.b.autoLoadMore()
        idleUntil("second page") { list.adapter!!.itemCount == 12 }

        // Like on the first row counts on the server and in the row.
        val item = child.mViewModel.aiList.first()
        val before = server.state.ais[item.mid]!!.likeNum
        idleUntil("row laid out") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.click(R.id.vLike)
        idleUntil("like") { item.isLike }
        assertEquals(before + 1, server.state.ais[item.mid]!!.likeNum)
        assertEquals("${before + 1}", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvLikeNum).text.toString())

        // The gender popup's "girl" reloads the tab with women only.
        home.mDatabind.viewGender.performClick()
        shadowOf(app).latestPopupWindow.contentView.click(R.id.tvGirl)
        idleUntil("women") { child.mViewModel.aiList.isNotEmpty() && child.mViewModel.aiList.all { server.state.ais[it.mid]!!.sex == 2 } }
        assertEquals(child.mViewModel.aiList.size, list.adapter!!.itemCount)
        // The waterfall's video manager is a lifecycle observer that a lifecycle accepts.
        child.lifecycle.addObserver(child.videoPlayerManager!!)
    }

    @Test
    fun likeWithoutSessionStaysUnliked() {
        val vm = HomeChildViewModel()
        vm.getAiList(1, 1)
        idleUntil("list") { vm.loadingState.value == true }
        val item = vm.aiList.first()
        vm.aiLike(item)
        settle()
        assertFalse(item.isLike)
        assertEquals(server.state.ais[item.mid]!!.likeNum, item.likeNum)
    }

    @Test
    fun cardFeedShowsGuideVideoFirstAndOpensProfile() {
        server.state.publicAis().forEach { it.video = server.url("/static/video/${it.mid}.mp4") }
        val home = openHome()
        val cards = home.page<HomeCardFragment>()
        val list = cards.mDatabind.recyclerView
        idleUntil("cards") { list.childCount > 0 }
        assertEquals(cards.mViewModel.getHomeList().size, list.adapter!!.itemCount)
        // The first round starts at the top of the feed.
        val top = server.state.publicAis().filter { it.sex == cards.mViewModel.sex }.maxBy { it.likeNum + it.chatNum }
        assertEquals(top.mid, cards.mViewModel.getHomeList().first().mid)
        // The first visit starts the drag guide.
        assertTrue(home.childFragmentManager.findFragmentByTag("steer") is HomeCardStterDialog)
        // The guide shows the second card; its banner plays the character's video first.
        val pos = list.getChildAdapterPosition(list.getChildAt(0))
        val banner = (list.getChildViewHolder(list.getChildAt(0)) as HomeCardViewBinder.HomeCardViewHolde).bannerAdapter!!
        assertTrue(banner.getRealData((0 until banner.itemCount).first { banner.getRealPosition(it) == 0 }) is BannerVideo)
        list.getChildAt(0).click(R.id.tvToInfo)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AiInfoActivity::class.java.name, next.component!!.className)
        assertEquals("${cards.mViewModel.getHomeList()[pos].mid}", next.getStringExtra("mid"))
    }

    @Test
    fun cardFeedNextRoundAndCacheFallback() {
        val vm = HomeCardViewModel()
        vm.sex = 2
        vm.getAiList(1, true)
        idleUntil("cards") { vm.sizeLiveData.value == 3 }
        // An empty later page starts the next round from page 1.
        vm.getAiList(1)
        idleUntil("round 2") { vm.round == 2 && vm.getHomeList().size == 6 }

        // A failed refresh on an empty list reads the cached first page.
        server.route("/v2/ai/list") { throw ApiError(1001, "服务繁忙") }
        try {
            val offline = HomeCardViewModel()
            offline.getAiList(1, true)
            idleUntil("cache") { offline.getHomeList().size == 3 }
        } finally {
            aiRoutes(server)
        }
    }

    @Test
    fun searchScreenFindsByNameAndShowsRankings() {
        TestServer.login()
        // The home tab's search icon shows (the app is past review) and opens the search screen.
        val search = openHome().mDatabind.ivSearch
        assertEquals(View.VISIBLE, search.visibility)
        search.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeSearchActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(HomeSearchActivity::class.java, opened).setup().get()
        val b = screen.mDatabind
        // The rankings: each period (daily, weekly, total) ranks every character; the daily list has no next page.
        val periods = screen.findViewById<TabLayout>(R.id.mTabLayout)
        fun period(i: Int) = screen.supportFragmentManager.fragments.filterIsInstance<HomeRankingsFragment>()
            .singleOrNull { it.requireArguments().getInt("type") == 1 && it.requireArguments().getInt("subType") == i + 1 }
        for (i in 0..2) {
            periods.getTabAt(i)!!.select()
            idleUntil("ranks $i") { (period(i)?.takeIf { it.isResumed }?.mDatabind?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
            val ranks = period(i)!!.mViewModel.rankList.map { it as RankBean }
            assertEquals((1..ranks.size).toList(), ranks.map { it.rank })
            assertEquals(server.state.publicAis().map { it.mid }.toSet(), ranks.map { it.mid }.toSet())
        }
        val rank = period(0)!!
        rank.mViewModel.getData()
        idleUntil("no more") { rank.mViewModel.emptyLiveData.value == true }

        // An empty query sends nothing.
        b.searchHistory.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        assertNull(screen.mViewModel.results.value)
        b.searchHistory.setText("苏")
        b.searchHistory.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("results") { b.soundLikeList.visibility == View.VISIBLE && b.soundLikeList.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, b.rankLayout.visibility)
        assertEquals(listOf("苏晴"), screen.mViewModel.results.value!!.list.map { it.nickname })
        b.soundLikeList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, next.component!!.className)
        assertEquals("${screen.mViewModel.results.value!!.list.first().mid}", next.getStringExtra("mid"))
        // Clearing the query goes back to the rankings.
        b.searchHistory.setText("")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.rankLayout.visibility)
    }
}
