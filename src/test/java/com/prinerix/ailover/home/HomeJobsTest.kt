package com.prinerix.ailover.home

import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.HomeStub.idleUntil
import com.prinerix.ailover.home.HomeStub.server
import com.prinerix.ailover.home.HomeStub.settle
import com.prinerix.ailover.home.model.RankBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenlenix.lib.base.BaseApp
import stubserver.ApiError
import stubserver.aiRoutes

/** Home tabs, search and rankings against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class HomeJobsTest {

    @Before
    fun setUp() = HomeStub.reset()

    private fun likes(mid: Long) = server.state.ais[mid]!!.likeNum

    @Test
    fun waterfallTabLoadsPagesAndLikeFlips() {
        HomeStub.login()
        val vm = HomeChildViewModel()
        vm.sex = 2
        vm.getAiList(1, 1)
        idleUntil("first page") { vm.loadingState.value == true }
        // Three female characters, hottest first, and the page counter moves on.
        assertEquals(listOf("林小雨", "苏晴", "夏沫"), vm.aiList.map { it.nickname })
        assertEquals(2, vm.page)
        // The gender switch reloads the tab with the other characters.
        vm.sex = 1
        vm.getAiList(1, 1)
        idleUntil("male list") { vm.aiList.size == 2 && vm.aiList.all { it.nickname in listOf("陈默", "顾言") } }

        val item = vm.aiList.first()
        val before = likes(item.mid)
        vm.aiLike(item)
        idleUntil("like") { item.isLike }
        assertEquals(before + 1, item.likeNum)
        assertEquals(before + 1, likes(item.mid))
        assertEquals(item.mid, appViewModel.likeStateSync.value!!.mid)
        vm.aiLike(item)
        idleUntil("unlike") { !item.isLike }
        assertEquals(before, likes(item.mid))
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
        assertEquals(likes(item.mid), item.likeNum)
    }

    @Test
    fun cardFeedLoadsAndFallsBackToCache() {
        val vm = HomeCardViewModel()
        vm.sex = 2
        vm.getAiList(1, true)
        idleUntil("cards") { vm.sizeLiveData.value == 3 }
        assertEquals(3, vm.getHomeList().size)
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
    fun searchFindsByNameAndEmptyTextSendsNothing() {
        val vm = HomeSearchViewModel()
        vm.requestSearch()
        settle()
        assertNull(vm.results.value)
        vm.searchText.value = "苏"
        vm.requestSearch()
        idleUntil("results") { vm.results.value != null }
        assertEquals("苏", vm.results.value!!.searchText)
        assertEquals(listOf("苏晴"), vm.results.value!!.list.map { it.nickname })
    }

    @Test
    fun rankingsRefreshThenAppend() {
        val vm = HomeRankingsViewModel()
        vm.type = 1; vm.subType = 2
        vm.getData(1)
        idleUntil("ranks") { vm.countLiveData.value == -1 }
        val ranks = vm.rankList.map { it as RankBean }
        assertEquals(listOf(1, 2, 3), ranks.map { it.rank })
        assertEquals("林小雨", ranks.first().nickname)
        assertFalse(vm.emptyObservable.get()!!)
        // The next page is empty: nothing appended, list kept.
        vm.getData()
        idleUntil("page 2") { vm.countLiveData.value == 0 }
        assertTrue(vm.emptyLiveData.value!!)
        assertEquals(3, vm.rankList.size)
    }
}
