package com.prinerix.ailover.info

import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.HomeStub
import com.prinerix.ailover.home.HomeStub.idleUntil
import com.prinerix.ailover.home.HomeStub.server
import com.prinerix.ailover.home.HomeStub.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenlenix.lib.base.BaseApp
import stubserver.Ai

/** A character's profile (info, like, cards, collect ranking, photos) and a user's profile list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AiInfoJobsTest {
    private var uid = 0L

    @Before
    fun setUp() {
        HomeStub.reset()
        uid = HomeStub.login()
    }

    /** A character the logged-in user created, with one card. */
    private fun ownAi(): Ai {
        val s = server.state
        val ai = Ai(s.id(), "小白", 2, uid).also { it.type = 1; s.ais[it.mid] = it }
        ai.galleryIds += s.newCard(ai.mid, uid, server.url("/static/img/own.png")).id
        return ai
    }

    private fun load(mid: Long) = AiInfoViewModel().apply {
        this.mid = "$mid"
        loadAiInfo()
        idleUntil("ai info") { aiInfo.value != null }
    }

    @Test
    fun profileLoadsAndLikeFlips() {
        val ai = server.state.publicAis().first()
        val vm = load(ai.mid)
        val info = vm.aiInfo.value!!
        assertEquals(ai.nickname, info.nickName)
        assertEquals(3, info.cardList.size)
        // The banner shows the images when there is no video.
        assertEquals(info.images, vm.cards)
        val before = ai.likeNum
        var called = 0
        vm.toggleLike { called++ }
        idleUntil("like") { called == 1 }
        assertTrue(info.isLike)
        assertEquals(before + 1, info.likeNum)
        assertEquals(before + 1, ai.likeNum)
        assertEquals(info.likeNum, appViewModel.likeStateSync.value!!.likeNum)
        vm.toggleLike { called++ }
        idleUntil("unlike") { called == 2 }
        assertFalse(info.isLike)
        assertEquals(before, ai.likeNum)
    }

    @Test
    fun ownCardDeletesOthersRefused() {
        val official = load(server.state.publicAis().first().mid)
        var deleted = false
        official.deleteCard(official.aiInfo.value!!.cardList.first()) { deleted = true }
        settle()
        assertFalse(deleted)

        val ai = ownAi()
        val vm = load(ai.mid)
        vm.deleteCard(vm.aiInfo.value!!.cardList.single()) { deleted = true }
        idleUntil("delete") { deleted }
        assertTrue(ai.galleryIds.isEmpty())
    }

    @Test
    fun collectRankFillsTheAdaptersList() {
        val ai = server.state.publicAis().first()
        server.state.users[uid]!!.apply { nickname = "收藏家"; cards += ai.galleryIds[1] }
        val vm = AiInfoViewModel().apply { mid = "${ai.mid}" }
        val shown = vm.cardList.value
        vm.loadCollectRank()
        idleUntil("rank") { shown.isNotEmpty() }
        assertSame(shown, vm.cardList.value)
        assertEquals("收藏家", shown.first().name)
    }

    @Test
    fun photoLikeFlipsOnlyOnSuccess() {
        val vm = load(server.state.publicAis().first().mid)
        val photo = vm.aiInfo.value!!.gallery.first()
        var done = false
        vm.likeGallery(photo, 1) { done = true }
        idleUntil("photo like") { done }
        assertTrue(photo.isLike)
        assertTrue(photo.wardrobeImgId in server.state.users[uid]!!.galleryLikes)
    }

    @Test
    fun userProfileListsCharactersAndMedals() {
        server.state.users[uid]!!.nickname = "阿青"
        val ai = ownAi()
        val vm = UserInfoViewModel().apply { this.uid = "${this@AiInfoJobsTest.uid}" }
        vm.getData(1, true)
        idleUntil("user page") { vm.aiListSize.value == -1 && vm.medalLoadDone.value == true }
        assertEquals("阿青", vm.userName.get())
        assertEquals(listOf(ai.mid), vm.aiList.map { it.mid })
        assertTrue(vm.medalList.any { it.name == "造梦师" })
        vm.aiLike(vm.aiList.first())
        idleUntil("like") { vm.aiList.first().isLike }
        assertEquals(1, ai.likeNum)
    }
}
