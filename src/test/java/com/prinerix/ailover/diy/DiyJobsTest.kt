/*
 * Runs the DIY character and AI-picture flows under Robolectric against TestServer. Each test
 * seeds the server's state directly (characters, cards, images, generation tasks), drives view
 * models, activities and dialogs, and then checks that state. setUp resets the server, logs a user
 * in and sleeps past the app's navigation guard. A test that opens a screen builds it from the
 * intent the previous screen started. Asynchronous work is awaited with idleUntil, or with
 * pollUntil for generation polls, which steps the main looper's clock so timed queries run without
 * waiting real time.
 */
package com.prinerix.ailover.diy

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.session.UserManager
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.TestServer.idleUntil
import com.prinerix.ailover.TestServer.server
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.diy.beans.CreatorInfo
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.ui.DiyAiLoverActivity
import com.prinerix.ailover.diy.ui.EditDiyInfoActivity
import com.prinerix.ailover.diy.ui.DiyListFragment
import com.prinerix.ailover.diy.ui.DiyAiGenerateListFragment
import com.prinerix.ailover.diy.ui.GalleryItemListener
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.diy.viewmodel.DiyAiGenerateListViewModel
import com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel
import com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel
import com.prinerix.ailover.diy.viewmodel.DiyListViewModel
import com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel
import com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel
import com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel
import com.prinerix.ailover.diy.widgets.ClearNumEditText
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.view.AppTitleBar
import com.prinerix.ailover.web.WebViewActivity
import com.torletor.chatbot.R
import com.zenlenix.lib.util.Analytics
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Ai
import stubserver.solidPng
import java.io.File
import java.time.Duration

/** The create-a-character (DIY) and AI-picture jobs, through the app's view models and screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DiyJobsTest {
    companion object {
        /**
         * Must not be shorter than the app's guard between navigations, or the first navigation in
         * a test may be ignored.
         */
        const val NAV_GUARD_MS = 500L
    }

    /**
     * Looked up on each access, so it always gives the running Robolectric application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private var uid = 0L
    /**
     * Reads the server's record for the logged-in user on every access; the !! throws if that uid
     * has no record.
     */
    private val user get() = server.state.users[uid]!!

    @Before
    fun setUp() {
        TestServer.reset()
        // The returned uid is used as owner by ownAi, generatedImage and the GenTask records
        // below.
        uid = TestServer.loginWithInfo()
        // Sleeping here lets the first navigation in every test get past the guard.
        pauseBeforeNavigating()
    }

    /** The app drops a navigation within [NAV_GUARD_MS] of wall-clock time after the one before (navigateAction); a person pauses longer between screens. */
    private fun pauseBeforeNavigating() = Thread.sleep(NAV_GUARD_MS)

    /** A character the user created, with one card as its cover. */
    private fun ownAi(name: String): Ai {
        val s = server.state
        // The character is stored in the server's ais map under its mid, so the server and the
        // assertions share the same object, which tests then change directly.
        val ai = Ai(s.id(), name, 2, uid).also { it.profile = "$name 的简介"; s.ais[it.mid] = it }
        // That one card is both the whole gallery and the cover, so editor tests start from
        // exactly one card.
        ai.galleryIds += s.newCard(ai.mid, uid, server.url("/static/img/own_${ai.mid}.png")).id
        ai.coverId = ai.galleryIds.first()
        return ai
    }

    /** A picture generated earlier for the user, not yet in any gallery. */
    private fun generatedImage(): Int = server.state.id().toInt().also { server.state.images[it] = uid to server.url("/static/img/gen_$it.png") }

    /** Polls that wait 5 s between queries: the main looper's clock moves a second per step. */
    private fun pollUntil(what: String, condition: () -> Boolean) {
        // A real-time deadline of 20 seconds, separate from the looper's fake clock that moves the
        // polls forward.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // Each step moves the fake clock one second, so a poll every 5 s fires on every fifth
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // A short real sleep between steps gives work on other threads time to finish.
            Thread.sleep(30)
        }
    }

    /**
     * A real 600×600 single-colour PNG on disk, for the path that uploads a local file.
     */
    private fun png() = File.createTempFile("pick", ".png").apply { writeBytes(solidPng(0x8899AA, 600, 600)) }

    @Test
    fun myCharactersListAndDelete() {
        // Two characters, one marked deleted, so the list has to leave deleted ones out.
        val ai = ownAi("小白")
        ownAi("小黑").deleted = true
        val vm = DiyListViewModel()
        idleUntil("list") { vm.pageData.list.isNotEmpty() }
        assertEquals(listOf("小白"), vm.pageData.list.map { it.name })
        assertEquals(2, vm.page)
        vm.deleteDiyAi(vm.pageData.list.single())
        idleUntil("delete") { vm.pageData.list.isEmpty() }
        // The deletion reached the server's record, not just the local list.
        assertTrue(ai.deleted)
        // Removing the last row also sets the empty flag and brings the total down to 0.
        assertTrue(vm.emptyFlag.value)
        assertEquals(0, vm.pageData.total)
    }

    @Test
    fun freePictureUploadsGeneratesAndPollsToTheResult() {
        val vm = DiyPicGenerateFreeViewModel()
        // A local path with no remote url, so generateOrUpload has to upload before generating;
        // the check on url below confirms this.
        vm.selectedItem = GalleryItem().apply { nativeUrl = png().path; mimeType = "image/png" }
        vm.modelId = 2
        vm.prompt = "海边"
        vm.generateOrUpload()
        idleUntil("task") { vm.taskId.value > 0 }
        assertTrue(vm.selectedItem.url!!.startsWith(server.baseUrl))
        // Both the server record and UserManager's cached info show the same remaining quota, so
        // the app refreshed its cache from the response.
        assertEquals(2, user.diyGILeft)
        assertEquals(2, UserManager.getUserInfo().diyGILeft)
        // Polling starts only when this is called; pollUntil then steps the clock until the result
        // reports status 2.
        vm.startLoopResult()
        pollUntil("result") { vm.generateResult.value?.status == 2 }
        val images = vm.generateResult.value!!.images!!
        assertEquals(4, images.size)
        // Without a chosen cover the first step refuses to go on; the chosen one goes first.
        vm.collectSelectedImages()
        assertEquals(app.getString(R.string.please_set_a_cover), ShadowToast.getTextOfLatestToast())
        images[2].isSelected = true
        vm.collectSelectedImages()
        // Example: with images 0 to 3 and image 2 chosen, the expected ids are in the order 2, 0,
        // 1, 3, which keeps the order of the others.
        assertEquals(images.map { it.galleryId }.let { listOf(it[2], it[0], it[1], it[3]) }, vm.selectedItems.value!!.map { it.id })
    }

    @Test
    fun createChecksSavesDraftAndOpensTheNewConversation() {
        // The drafts below are loaded with sex = 2 to match this screen's gender extra.
        val act = Robolectric.buildActivity(DiyAiLoverActivity::class.java,
            Intent(app, DiyAiLoverActivity::class.java).putExtra("gender", 2)).setup().get()
        val vm = ViewModelProvider(act)[DiyAiLoverViewModel::class.java]
        val pic = generatedImage()
        // The picture's id and url come from the server's images map, and generateImg is set on
        // the item.
        vm.galleryItems = listOf(GalleryItem().apply { id = pic; url = server.state.images[pic]!!.second; generateImg = true })
        // Uses the nickname of an existing public character, so the first name check has to fail.
        vm.nickname.set(server.state.publicAis().first().nickname)
        vm.prompt = "你是一个温柔的人"
        vm.speakingStyle = "轻声细语"
        vm.profile = "喜欢看海"
        vm.saveDraft()
        // A fresh view model reading the draft shows that saveDraft stored it outside this
        // activity's view model.
        val restored = DiyAiLoverViewModel().apply { sex = 2; loadDraft() }
        assertEquals(vm.nickname.get(), restored.nickname.get())
        assertEquals("喜欢看海", restored.profile)
        assertEquals(listOf(pic), restored.galleryItems!!.map { it.id })

        // A name another character holds is refused: the field is marked and nothing is created.
        vm.requestCheck()
        idleUntil("check") { vm.nicknameError.get() }
        assertFalse(vm.submittable.get())
        // No confirm dialog appeared because the name check failed.
        assertEquals(null, ShadowDialog.getLatestDialog())

        vm.nickname.set("海风")
        vm.appearance = "海风"
        vm.requestCheck()
        // A passing check shows a confirm dialog, and nothing is created until its confirm button
        // is tapped.
        idleUntil("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        idleUntil("save") { (vm.saveTime.value ?: 0L) > 0L }
        // saveTime holds the new character's mid here, because it is used as the key into the
        // server's ais map.
        val ai = server.state.ais[vm.saveTime.value]!!
        assertEquals("海风" to uid, ai.nickname to ai.creatorUid)
        assertEquals(1, ai.galleryIds.size)
        // Creating clears the draft, so a fresh load gives an empty nickname.
        assertEquals("", DiyAiLoverViewModel().apply { sex = 2; loadDraft() }.nickname.get())
        // After the character is created, the conversation screen is the next activity started.
        idleUntil("conversation") { shadowOf(app).nextStartedActivity?.component?.className == ConversationActivity::class.java.name }
    }

    @Test
    fun editLoadsInfoModifiesAndSavesTheGallery() {
        val ai = ownAi("小白")
        val vm = EditDiyInfoViewModel()
        // The mid is passed as a string.
        vm.requestAiInfo("${ai.mid}")
        idleUntil("info") { vm.aiInfo.get() != null }
        assertEquals("小白", vm.aiInfo.get()!!.nickname)
        assertEquals(4, vm.tags.size)
        assertTrue(vm.publicStatus.value)
        var modified = false
        // The callback is the only sign that the modify request has finished, so a flag records
        // it.
        vm.modifyDiy(nickname = "小黑", type = 1) { modified = true }
        idleUntil("modify") { modified }
        assertEquals("小黑" to 1, ai.nickname to ai.type)

        // A picture generated earlier joins the gallery as its new cover.
        val gen = generatedImage()
        // onEach clears the cover flag on the existing items in place. The new item is identified
        // by generateId rather than id and becomes the only cover.
        val items = vm.galleryItems.onEach { it.isCover = false } + GalleryItem().apply { generateId = gen; url = server.state.images[gen]!!.second; isCover = true }
        vm.saveGalleryItems(items)
        idleUntil("gallery save") { vm.saveEvent.value == true }
        assertEquals(2, ai.galleryIds.size)
        // The new picture became a second card on the server and is now its cover.
        assertEquals(ai.galleryIds[1], ai.coverId)
    }

    /** The card screen as a character's profile opens it, its view model reading the screen's intent. */
    private fun openShowcase(item: GalleryItem, mid: Long, listener: GalleryItemListener): ShowcaseLargeImgViewModel {
        // start needs an activity to launch from.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ShowcaseLargeImgActivity.start(from, item, 1, "", "$mid", listener)
        // Drains started intents until it reaches the showcase one, consuming any queued before
        // it.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ShowcaseLargeImgActivity::class.java.name }
        // The view model is built directly and given the same intent the activity would get;
        // loadFromIntent has to return true.
        return ShowcaseLargeImgViewModel().apply { assertTrue(loadFromIntent(intent)) }
    }

    @Test
    fun showcaseCardPlotPriceCoverAndDelete() {
        val ai = ownAi("小白")
        // A second card that is not the cover, so it can first be deleted through the listener and
        // later be made the cover.
        val card = server.state.newCard(ai.mid, uid, server.url("/static/img/second.png")).also { ai.galleryIds += it.id }
        val clicked = ArrayList<GalleryItem>()
        val listener = object : GalleryItemListener() {
            override fun onCardClicked(cardItem: GalleryItem) { clicked += cardItem }
        }
        // creatorInfo carries the user's uid, which makes the viewer the owner, as the next assert
        // checks.
        val vm = openShowcase(GalleryItem().apply { id = card.id; url = card.url; status = 1; aiType = 2; creatorInfo = CreatorInfo(uid.toInt()) }, ai.mid, listener)
        assertTrue(vm.owner.get())
        vm.loadCardPlot()
        // plotLoadEnabled turning false marks the load as done; the new card has no plot yet.
        idleUntil("plot") { !vm.plotLoadEnabled }
        assertEquals("", vm.plotContent.get())
        vm.generatePlot()
        idleUntil("generated plot") { vm.title.get().isNotEmpty() }
        assertTrue(vm.plotContent.get().contains("小白"))
        vm.savePlot()
        idleUntil("plot saved") { vm.resultLiveData.value }
        // The saved title and text are now on the server's card.
        assertEquals(vm.title.get() to vm.plotContent.get(), card.title to card.content)
        assertTrue(vm.enablePlot.get())

        val dialog = Dialog(app)
        // A price of 5 gets the range hint toast; 100 is accepted and reaches the card on the
        // server.
        vm.requestEditPrice(dialog, "5")
        assertEquals(app.getString(R.string.price_range_hint), ShadowToast.getTextOfLatestToast())
        vm.requestEditPrice(dialog, "100")
        idleUntil("price") { card.coin == 100 }
        TestServer.settle()
        assertEquals(100, vm.galleryItem.coin)

        // The owner's button sets the cover; the cover can't be deleted, another card can.
        vm.deleteCard()
        // While the card is not the cover, the owner's deleteCard hands this card to the
        // listener's onCardClicked.
        assertEquals(listOf(card.id), clicked.map { it.id })
        // For the owner, the buy button sets the card as cover.
        vm.onBuyClick()
        idleUntil("cover") { ai.coverId == card.id }
        TestServer.settle()
        assertEquals(app.getString(R.string.is_cover_status), vm.buttonText.get())
        vm.deleteCard()
        // Once the card is the cover, deleteCard only shows a toast, and the listener is not
        // called a second time.
        assertEquals(app.getString(R.string.can_not_delete_cover), ShadowToast.getTextOfLatestToast())
        assertEquals(1, clicked.size)
    }

    @Test
    fun buyingACardNeedsCoinsAndTheCurrentPrice() {
        // A public character owned by someone else, and its third card.
        val other = server.state.publicAis().first()
        val card = server.state.cards[other.galleryIds[2]]!!
        // No creatorInfo here, so the viewer is not the owner and the button offers to buy.
        val vm = openShowcase(GalleryItem().apply { id = card.id; url = card.url; status = 1; coin = card.coin; aiType = 1 }, other.mid, GalleryItemListener())
        assertFalse(vm.owner.get())
        assertEquals(app.getString(R.string.to_buy), vm.buttonText.get())
        vm.onBuyClick()
        // The server refuses for the balance; the app opens the coin panel and the card stays unbought.
        idleUntil("coin panel") { shadowOf(app).nextStartedActivity?.component?.className == WebViewActivity::class.java.name }
        TestServer.settle()
        // The status stays 1 and the user's balance stays 0.
        assertEquals(1, vm.galleryItem.status)
        assertFalse(card.id in user.cards)
        assertEquals(0, user.coin)

        // The owner changed the price meanwhile: the new price is shown and nothing is bought.
        card.coin += 10
        vm.onBuyClick()
        // This buy attempt brings back the new price instead of buying.
        idleUntil("new price") { vm.galleryItem.coin == card.coin }
        assertFalse(card.id in user.cards)
        // With the coins for it, the card is bought and its plot unlocked as the server says.
        user.coin = card.coin
        vm.onBuyClick()
        // The test treats status 4 as bought.
        idleUntil("bought") { vm.galleryItem.status == 4 }
        assertTrue(card.id in user.cards)
        assertEquals(0, user.coin)
        assertEquals(card.enablePlot, vm.enablePlot.get())
    }

    @Test
    fun paidPicturesConfigGeneratePollAndHistory() {
        // The same per-user flag is set in the quota test before clickGenerateAiPic.
        Analytics.put("isShowGenerateDialog_$uid", true)
        val vm = DiyAiGeneratePicViewModel()
        vm.getGenerateConfig()
        // Config and styles both have to arrive before a style is picked from the list.
        idleUntil("config") { vm.config != null && !vm.styleList.value.isNullOrEmpty() }
        assertEquals(3, vm.config!!.prompt.size)
        vm.selectedStyle = vm.styleList.value!![1]
        vm.prompt.set("海边的女生")
        vm.size = 2
        vm.updateCanGenerate()
        assertTrue(vm.canGenerate.value)
        vm.clickGenerateAiPic()
        idleUntil("task") { vm.taskId.value > 0 }
        pollUntil("pictures") { vm.generateDone.value }
        val result = vm.result.value!!
        // Two pictures, each already selected and with a url, so save has two to write.
        assertEquals(2, result.images!!.size)
        assertTrue(result.images!!.all { it.isSelected && !it.url.isNullOrEmpty() })
        assertEquals(2, user.diyGILeft)
        // The prompt is cached under the view model's cache key.
        assertTrue(Analytics.getString(vm.getCacheKey())!!.contains("海边的女生"))
        // Saving writes both pictures to the album, and the save then ends.
        vm.save()
        // Each picture saved to the album shows up as one insert on the content resolver.
        val inserts = shadowOf(app.contentResolver).insertStatements
        idleUntil("saved to the album") { inserts.size == 2 }
        // Waits until no child job in the view model's scope is active, so the save has ended
        // before the test moves on.
        idleUntil("save finished") { vm.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } }

        val history = DiyAiGenerateListViewModel()
        history.getAiGenerateList()
        idleUntil("history") { history.generateList.value != null }
        // The history lists exactly the task just created.
        assertEquals(listOf(vm.taskId.value), history.generateList.value!!.map { it.taskId })
        assertTrue(history.hasData.value)
    }

    @Test
    fun pictureQuotaUsedUpOpensThePayPages() {
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        // No pictures left, so neither view model may start a task.
        user.diyGILeft = 0
        // Returns the url extra of the next WebViewActivity intent, consuming other intents on the
        // way, or null when none is left.
        fun opened() = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == WebViewActivity::class.java.name }?.getStringExtra(WebViewActivity.EXTRA_URL)
        val free = DiyPicGenerateFreeViewModel().apply { selectedItem.url = server.url("/static/img/ref.png"); modelId = 1 }
        free.generateOrUpload()
        var page: String? = null
        // The url found is kept in page for the checks below.
        idleUntil("free pay page") { opened()?.also { page = it } != null }
        assertTrue(page!!.contains("/dist/recharge/index.html"))
        assertEquals(0, free.taskId.value)

        Analytics.put("isShowGenerateDialog_$uid", true)
        val paid = DiyAiGeneratePicViewModel().apply { selectedStyle = com.prinerix.ailover.diy.beans.GenerateStyle(); prompt.set("雨天") }
        paid.clickGenerateAiPic()
        idleUntil("paid buy panel") { opened()?.also { page = it } != null }
        assertTrue(page!!.endsWith("/dist/vip/buyPanel.html?isTransparent=1&scene=4"))
        // Neither path created a task: the taskId stays 0 and the server has no task for this
        // user.
        assertEquals(0, paid.taskId.value)
        assertTrue(server.state.tasks.values.none { it.uid == uid })
    }

    /** My characters: the DIY tab of a new MainActivity. */
    private fun diyTab(): DiyListFragment {
        Analytics.put("is_login", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // After switchTab, idling runs the pending fragment work; the list is a child fragment of
        // tab 1's fragment.
        main.switchTab(1)
        shadowOf(Looper.getMainLooper()).idle()
        return main.fragments[1].childFragmentManager.fragments.filterIsInstance<DiyListFragment>().single()
    }

    /** The first row's ⋯ menu in my characters. */
    private fun rowMenu(): View {
        val rv = diyTab().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand on each try, so rows appear once the data
        // arrives.
        idleUntil("row") { rv.measure(0, 0); rv.layout(0, 0, 1080, 1920); rv.childCount > 0 }
        rv.getChildAt(0).findViewById<View>(R.id.ivMore).performClick()
        // The menu is a PopupWindow, and its items are in the content view.
        return shadowOf(app).latestPopupWindow.contentView
    }

    /**
     * Drains started intents until one for the given class, or returns null; any intents skipped
     * are consumed.
     */
    private fun started(activity: Class<*>) = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }

    /** ⋯ → 编辑: the editor with the character's info loaded. */
    private fun openEditor(): EditDiyInfoActivity {
        rowMenu().findViewById<View>(R.id.tvEdit).performClick()
        // The editor is built from the intent the menu item started.
        val act = Robolectric.buildActivity(EditDiyInfoActivity::class.java, started(EditDiyInfoActivity::class.java)).setup().get()
        idleUntil("info") { ViewModelProvider(act)[EditDiyInfoViewModel::class.java].aiInfo.get() != null }
        return act
    }

    /** 开始创建 opens step A while the user is under the maximum the server sends, and at the maximum only says so. */
    @Test
    fun startCreateOpensStepAUntilTheMaximum() {
        // With a maximum of 1, the first tap (no characters yet) opens step A, and the tap after
        // ownAi is refused.
        user.diyMax = 1
        fun tapStartCreate() {
            val list = diyTab()
            // Waits for the list's first page before tapping.
            idleUntil("list") { list.mViewModel.page == 2 }
            TestServer.settle()
            // The create button is in the parent fragment's view, not in the list's.
            list.requireParentFragment().requireView().findViewById<View>(R.id.tvCreate).performClick()
        }
        tapStartCreate()
        // The gender dialog: picking girl and then create starts DiyAiLoverActivity.
        val gender = ShadowDialog.getLatestDialog()
        gender.findViewById<View>(R.id.ivGirl).performClick()
        gender.findViewById<View>(R.id.tvCreate).performClick()
        val act = Robolectric.buildActivity(DiyAiLoverActivity::class.java, started(DiyAiLoverActivity::class.java)).setup().get()
        // The nav host opens on diyPicGenerateFragment.
        assertEquals(R.id.diyPicGenerateFragment, androidx.navigation.Navigation.findNavController(act, R.id.diy_ai_fragment).currentDestination?.id)

        ownAi("小白")
        tapStartCreate()
        assertEquals(app.getString(R.string.limit_diy_tips), ShadowToast.getTextOfLatestToast())
        // No second DiyAiLoverActivity intent was started.
        assertEquals(null, started(DiyAiLoverActivity::class.java))
    }

    /** ⋯ → 编辑 → 自我介绍: the text is saved as the profile; the role background stays. */
    @Test
    fun selfIntroductionEditSavesTheProfile() {
        val ai = ownAi("小白").apply { prompt = "你是小白" }
        val rows = openEditor().findViewById<RecyclerView>(R.id.rvInfo)
        // Laid out tall enough that the row at index 3 exists.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // Row index 3 is the self-introduction row.
        rows.getChildAt(3).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ClearNumEditText>(R.id.editText).inputText.setText("喜欢看海")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // The dialog closing marks the save as finished.
        idleUntil("saved") { !dialog.isShowing }
        assertEquals("喜欢看海" to "你是小白", ai.profile to ai.prompt)
    }

    /** ⋯ → 编辑 → the gallery → a card: it turns to its plot editor and back; deleted, it makes 保存 show, and saving drops it. */
    @Test
    fun galleryCardTurnsToItsPlotEditorAndItsDeletionIsSaved() {
        val ai = ownAi("小白")
        // With two cards, the second one sits at child index 2 of the grid below.
        ai.galleryIds += server.state.newCard(ai.mid, uid, server.url("/static/img/second.png")).id
        val editor = openEditor()
        editor.findViewById<View>(R.id.llPhoto).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Save is shown but stays disabled until the gallery changes.
        val save = editor.findViewById<AppTitleBar>(R.id.titleBar).mRightText
        assertTrue(save.isShown)
        assertFalse(save.isEnabled)
        val grid = editor.findViewById<RecyclerView>(R.id.galleryView)
        idleUntil("cards") { grid.measure(0, 0); grid.layout(0, 0, 1080, 1920); grid.childCount == 3 }
        grid.getChildAt(2).performClick()

        val card = Robolectric.buildActivity(ShowcaseLargeImgActivity::class.java, started(ShowcaseLargeImgActivity::class.java)).setup().get()
        val picture = card.findViewById<View>(R.id.cardLayout)
        val plot = card.findViewById<View>(R.id.editPlotFrameLayout)
        val switch = card.findViewById<View>(R.id.tvCardSwitch)
        // The side shown is on top, taking the taps.
        fun top() = (plot.parent as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) }
        assertEquals(picture, top())
        switch.performClick()
        // The switch animates alpha; the wait holds until both sides reach their end values.
        idleUntil("plot editor") { plot.alpha == 1f && picture.alpha == 0f }
        assertTrue(plot.isShown)
        assertEquals(plot, top())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the switch drops a second tap within 600 ms
        switch.performClick()
        idleUntil("picture") { picture.alpha == 1f && plot.alpha == 0f }
        assertEquals(picture, top())

        // The right title text opens a dialog, and its btnCancel finishes the card screen and
        // enables the editor's save.
        card.findViewById<AppTitleBar>(R.id.id_titleBar).mRightText.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(card.isFinishing)
        assertTrue(save.isEnabled)
        save.performClick()
        // Saving drops the deleted card, leaving only the cover.
        idleUntil("gallery saved") { ai.galleryIds == listOf(ai.coverId) }
    }

    @Test
    fun diyAndPictureTabsOpenInMainActivity() {
        Analytics.put("is_login", true)
        ownAi("小白")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.switchTab(1)
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.fragments[1].childFragmentManager.fragments.filterIsInstance<DiyListFragment>().single()
        assertNotNull(list.view)
        main.switchTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        // Switching to tab 3 hides tab 1's fragment rather than removing it.
        assertTrue(main.fragments[1].isHidden)
        assertNotNull(main.fragments[3].childFragmentManager.fragments.filterIsInstance<DiyAiGenerateListFragment>().single().view)
    }
    /** The row's more menu shares a public character: the share sheet copies the character's own link. */
    @Test
    fun myCharacterIsSharedFromItsRow() {
        val ai = ownAi("小白")
        rowMenu().findViewById<View>(R.id.tvShare).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.llContainer)
        // The last entry in the share sheet is the one that copies the link.
        sheet.getChildAt(sheet.childCount - 1).performClick()
        val copied = app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The assert message is the copied text, so a failure shows what was copied.
        assertTrue(copied, copied.endsWith("/dist/share/chat.html?mid=${ai.mid}"))
    }

    /** Step C: the album page picks earlier generated pictures in the selector; finishing registers them and goes on to the base info. */
    @Test
    fun coverAndAlbumFromGeneratedPictures() {
        val first = generatedImage()
        val second = generatedImage()
        // A finished task that owns both images, so the selector lists two pictures.
        server.state.tasks[first] = stubserver.GenTask(first, uid, 1, "海边", 2, 1, "", null, null).also { it.imageIds += listOf(first, second) }
        val act = Robolectric.buildActivity(DiyAiLoverActivity::class.java,
            Intent(app, DiyAiLoverActivity::class.java).putExtra("gender", 2)).setup().get()
        val nav = androidx.navigation.Navigation.findNavController(act, R.id.diy_ai_fragment)
        // Goes straight to the album step.
        nav.navigate(R.id.diy_go2Pic)
        shadowOf(Looper.getMainLooper()).idle()
        act.findViewById<View>(R.id.viewGoAlbum).performClick()
        val intent = shadowOf(app).nextStartedActivity
        val selector = Robolectric.buildActivity(com.prinerix.ailover.diy.ui.DiyPicSelectorActivity::class.java, intent).setup().get()
        val grid = selector.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        idleUntil("pictures") { grid.measure(0, 0); grid.layout(0, 0, 1080, 1920); grid.childCount == 2 }
        // Selects the first picture with its index badge.
        grid.getChildAt(0).findViewById<View>(R.id.tvSelectIndex).performClick()
        selector.findViewById<View>(R.id.tvNext).performClick()
        assertTrue(selector.isFinishing)
        val vm = ViewModelProvider(act)[DiyAiLoverViewModel::class.java]
        // Only the picked picture's generate id reaches the view model.
        assertEquals(listOf(first), vm.galleryItems!!.map { it.generateId })
        act.findViewById<View>(R.id.tvFinish).performClick()
        idleUntil("base info") { nav.currentDestination?.id == R.id.diyBaseInfoFragment }
        // Finishing turned the picture into a card owned by the user, with the task's first image
        // id as its id, and removed it from the loose images map.
        val card = server.state.cards[vm.galleryItems!!.single().id!!.toInt()]!!
        assertEquals(uid to server.state.tasks[first]!!.imageIds.first(), card.ownerUid to card.id)
        assertFalse(first in server.state.images)
    }

    /** Step B: a generated picture is deleted from its row, the rest previewed, and one made the cover in the preview; then step D. */
    @Test
    fun generatedPictureDeletedPreviewedAndMadeCover() {
        val act = Robolectric.buildActivity(DiyAiLoverActivity::class.java,
            Intent(app, DiyAiLoverActivity::class.java).putExtra("gender", 2)).setup().get()
        val vm = ViewModelProvider(act)[DiyPicGenerateFreeViewModel::class.java]
        // A remote url, so nothing is uploaded.
        vm.selectedItem.url = server.url("/static/img/ref.png")
        vm.modelId = 1
        vm.generateOrUpload()
        val nav = androidx.navigation.Navigation.findNavController(act, R.id.diy_ai_fragment)
        // Starting generation moves to the result page.
        idleUntil("result page") { nav.currentDestination?.id == R.id.diyPicGenerateResultFragment }
        pollUntil("result") { vm.generateResult.value?.status == 2 }
        val rv = act.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Idles and then lays out by hand, so childCount reflects the current adapter.
        fun rows(): Int { shadowOf(Looper.getMainLooper()).idle(); rv.measure(0, 0); rv.layout(0, 0, 1080, 4000); return rv.childCount }
        assertEquals(4, rows())
        val images = vm.generateResult.value!!.images!!
        val gone = images[0]
        // The first row's selected toggle removes that picture from the result.
        rv.getChildAt(0).findViewById<View>(R.id.viewSelected).performClick()
        assertEquals(3, rows())
        assertFalse(gone in images)

        // The preview shows the remaining pictures from the one tapped; its cover button picks that one.
        rv.getChildAt(1).findViewById<View>(R.id.ivGenerate).performClick()
        val preview = Robolectric.buildActivity(com.prinerix.ailover.diy.ui.DiyPicPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Tapping the second of the three remaining rows opens the preview at 2/3.
        assertEquals("2/3", preview.findViewById<android.widget.TextView>(R.id.tvIndex).text.toString())
        preview.findViewById<View>(R.id.tvCover).performClick()
        assertTrue(images[1].isSelected)
        // collectSelectedImages navigates to base info, which would be dropped if it came too soon
        // after the previous navigation.
        pauseBeforeNavigating()
        vm.collectSelectedImages()
        assertEquals(images[1].galleryId, vm.selectedItems.value!!.first().id)

        // Step D: the name typed last, after the background and the introduction, enables 创建.
        idleUntil("base info") { nav.currentDestination?.id == R.id.diyBaseInfoFragment }
        shadowOf(Looper.getMainLooper()).idle()
        act.findViewById<ClearNumEditText>(R.id.inputPrompt).inputText.setText("你是一个温柔的人")
        act.findViewById<ClearNumEditText>(R.id.inputProfile).inputText.setText("喜欢看海")
        act.findViewById<android.widget.EditText>(R.id.etName).setText("海风")
        shadowOf(Looper.getMainLooper()).idle()
        // Once all three fields are filled, 创建 is enabled.
        assertTrue(act.findViewById<View>(R.id.tvCreate).isEnabled)
    }

    /** The history's detail page loads a finished task: its pictures, prompt and seed; the prompt copies. */
    @Test
    fun paidPictureDetailShowsTheTaskAndSavesItsPictures() {
        val ids = listOf(generatedImage(), generatedImage())
        // A finished task holding both images, with one query already counted.
        server.state.tasks[ids[0]] = stubserver.GenTask(ids[0], uid, 2, "雨天", 2, 7, "模糊", null, null).also { it.imageIds += ids; it.queries = 1 }
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // actionStart only starts an intent; the activity is built from it on the next line.
        com.prinerix.ailover.diy.ui.DiyAiPicGenerateDetailActivity.actionStart(from, ids[0])
        val act = Robolectric.buildActivity(com.prinerix.ailover.diy.ui.DiyAiPicGenerateDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val vm = ViewModelProvider(act)[com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel::class.java]
        idleUntil("detail") { vm.resultLiveData.value != null }
        assertEquals("雨天", act.findViewById<android.widget.TextView>(R.id.tvPrompt).text.toString())
        assertEquals("7", act.findViewById<android.widget.TextView>(R.id.tvSeed).text.toString())
        // Both pictures reach the image list.
        assertEquals(2, act.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvImages).adapter!!.itemCount)
        act.findViewById<View>(R.id.tvCopyPrompt).performClick()
        assertEquals("雨天", app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Save: both pictures are downloaded and written to the album.
        act.findViewById<View>(R.id.tvSave).performClick()
        val inserts = shadowOf(app.contentResolver).insertStatements
        idleUntil("saved to the album") { inserts.size == 2 }
        // Both album inserts are PNGs.
        assertEquals(listOf("image/png", "image/png"), inserts.map { it.contentValues.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE) })
        // Waits until no child job in the view model's scope is active, so the save has ended
        // before the test finishes.
        idleUntil("save finished") { vm.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } }
    }
}
