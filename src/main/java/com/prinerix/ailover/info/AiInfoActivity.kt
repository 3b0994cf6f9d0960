/*
 * Shows one AI character's profile page. The page has a collapsing header with a media banner,
 * like/chat/report/share actions, and a tab pager whose tabs depend on the loaded data.
 * handleLaunchIntent copies the mid from the intent into the view model and wires the listeners,
 * and loadAiInfo is requested in initLazyData and again on app-wide refresh events. Each aiInfo
 * emission redraws the header, refills the index-aligned titles and fragments lists that back the
 * pager, and attaches a tab mediator. Banner playback is paused, resumed and released with the
 * activity lifecycle.
 */
package com.prinerix.ailover.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityAiInfoBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.base.ViewPager2Adapter
import com.prinerix.ailover.diy.ui.EditDiyInfoActivity
import com.prinerix.ailover.ext.PlotRouter
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.SvgaHelper
import com.youth.banner.indicator.RectangleIndicator
import app.session.UserConfigStore
import kotlin.math.abs

class AiInfoActivity : BaseActivity<AiInfoViewModel, ActivityAiInfoBinding>() {
    companion object Launcher {
        /**
         * A fromChannel of 1 marks a launch from a conversation, which isFromConversation reads
         * back to change what the chat button does.
         */
        fun start(context: Context, mid: String, fromChannel: Int? = 0) {
            val intent = Intent(context, AiInfoActivity::class.java)
            intent.putExtra("mid", mid)
            intent.putExtra("fromChannel", fromChannel)
            context.startActivity(intent)
        }
    }

    /**
     * Records which header style is applied, so views are restyled only when the ratio crosses 0.9
     * rather than on every offset callback.
     */
    var isCollapsed = false
    private fun onAppBarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // verticalOffset is 0 when fully expanded and negative while scrolling up; for example,
        // -450 over a totalScrollRange of 500 gives 0.9, which takes the collapsed branch.
        val scrollRate =
            abs(verticalOffset * 1f) / appBarLayout.totalScrollRange // 最大滑动比例
        if (scrollRate < 0.9) {
            if (isCollapsed) {
                isCollapsed = false
                mDatabind.ivBack.setImageResource(R.drawable.btn_back_white)
                mDatabind.tvTitle.visibility = View.GONE
                mDatabind.tvReport.setTextColor(ResourceUtils.getColor(R.color.white))
                mDatabind.tvShare.setTextColor(ResourceUtils.getColor(R.color.white))
            }
        } else {
            if (!isCollapsed) {
                isCollapsed = true
                mDatabind.ivBack.setImageResource(R.drawable.btn_back_nor)
                mDatabind.tvTitle.visibility = View.VISIBLE
                mDatabind.tvReport.setTextColor(ResourceUtils.getColor(R.color.color1))
                mDatabind.tvShare.setTextColor(ResourceUtils.getColor(R.color.color1))
            }
        }
    }


    /**
     * Only starts the load; the result reaches the UI through the aiInfo observer registered in
     * createObserver.
     */
    override fun initLazyData() {
        super.initLazyData()
        mViewModel.loadAiInfo()
    }

    /**
     * Fragments are cached, so rebuilding the tab list on each aiInfo emission reuses the same
     * instances instead of creating new ones.
     */
    private var showcaseFragment: ShowcaseFragment? = null;
    private var aiInfoFragment: AiInfoFragment? = null;
    private var collectFragment: AiInfoCollectFragment? = null;
    private var photoFragment: AiInfoPhotoFragment? = null
    var bannerAdapter: MyBannerAdapter? = null;

    /**
     * titles[i] labels fragments[i]; the observer clears and refills both lists together to keep
     * them aligned.
     */
    private val titles = arrayListOf<String>()
    /**
     * This same list instance is handed to ViewPager2Adapter, so the pager sees its contents after
     * notifyDataSetChanged.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Read from the intent once, on first use; 0 is used when the extra is absent.
     */
    private val isFromConversation by lazy { intent.getIntExtra("fromChannel", 0) == 1 }

    /**
     * An index of INVALID_POSITION (-1, as the selection listener passes) takes the title from the
     * tab's own position, while the mediator passes the real position. The selected style is 23sp
     * text in color1 with the indicator image shown.
     */
    fun selectTab(tab: TabLayout.Tab?, index: Int) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.apply {
            setTextColor(ResourceUtils.getColor(R.color.color1))
            textSize = 23f
            text = if (index == TabLayout.Tab.INVALID_POSITION) titles[tab.position]
            else titles[index]
        }
        tab?.customView?.findViewById<ImageView>(R.id.iv)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors selectTab with 17sp text in color2 and the indicator image hidden.
     */
    fun unselectTab(tab: TabLayout.Tab?, index: Int) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.apply {
            setTextColor(ResourceUtils.getColor(R.color.color2))
            textSize = 17f
            text = if (index == TabLayout.Tab.INVALID_POSITION) titles[tab.position]
            else titles[index]
        }
        tab?.customView?.findViewById<ImageView>(R.id.iv)?.apply {
            visibility = View.GONE
        }
    }

    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        // A missing mid becomes an empty string rather than null.
        mViewModel.mid = (this.intent.getStringExtra("mid") ?: "")
        (mDatabind.titleBar.layoutParams as FrameLayout.LayoutParams).topMargin = BarUtils.getStatusBarHeight()

        // The banner advances every 5000 ms and shows a rectangle indicator.
        mDatabind.banner.apply {
            setIntercept(false)
            setLoopTime(5000L)
            setIndicator(RectangleIndicator(this@AiInfoActivity))
        }
        mDatabind.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(::onAppBarOffsetChanged))
        // When opened from a conversation, finishing returns to it instead of stacking another;
        // otherwise nothing happens until aiInfo has loaded.
        mDatabind.tvChat.setOnSafeClickListener {
            if (isFromConversation) {
                finish()
            } else {
                val aiInfo = mViewModel.aiInfo.value ?: return@setOnSafeClickListener
                ConversationActivity.go2Conversation(this, aiInfo.mid.toString())
            }
        }
        mDatabind.ivBack.setOnSafeClickListener { onBackPressed() }
        // This button acts as Edit for the user's own DIY AI and as Report otherwise; the observer
        // sets its label to match.
        mDatabind.tvReport.setOnSafeClickListener {
            val aiInfo = mViewModel.aiInfo.value ?: return@setOnSafeClickListener
            if (aiInfo.isMyDiyAi()) {
                EditDiyInfoActivity.IntentLauncher.start(this, mViewModel.mid)
            } else {
                SettingActivity.Launcher.openReport(this, mViewModel.mid)
            }
        }
        // Shared by the creator avatar and name to open the creator's profile; it does nothing
        // before aiInfo loads.
        val nicknameClick: (View) -> Unit = {
            val aiInfo = mViewModel.aiInfo.value
            if (aiInfo != null) {
                SettingActivity.Launcher.openUserInfo(this, aiInfo.creatorInfo.uid.toString())
            }
        }
        mDatabind.ivCreated.setOnSafeClickListener(block = nicknameClick)
        mDatabind.tvCreatedName.setOnSafeClickListener(block = nicknameClick)

        // The like animation plays only for the not-liked to liked change, judged from the state
        // before toggling. toggleLike runs either way, and its callback refreshes the icon and
        // count.
        mDatabind.vLike.setOnSafeClickListener {
            val aiInfo = mViewModel.aiInfo.value
            if (aiInfo != null && !aiInfo.isLike) {
                SvgaHelper.playSvgaWithView("like_ai.svga", mDatabind.likeSvgaView, mDatabind.ivLike)
            }
            mViewModel.toggleLike { updateLikeState(it) }
        }

        // The adapter receives the still-empty fragments list here; the aiInfo observer fills it
        // later.
        mDatabind.viewPager.adapter = ViewPager2Adapter(this, fragments)

        // START halts the carousel, keeping it on the playing card. STOP moves one card ahead with
        // wraparound, so currentItem 2 of itemCount 3 goes to 0, and then looping resumes. Any
        // other state only resumes looping.
        bannerAdapter =
            MyBannerAdapter(mDatabind.banner, mViewModel.cards) {
                if (MyBannerAdapter.PlayState.START == it) {
                    mDatabind.banner.stop()
                    mDatabind.banner.isAutoLoop(false)
                } else {
                    if (MyBannerAdapter.PlayState.STOP == it) {
                        val nextPos = (mDatabind.banner.currentItem + 1) % mDatabind.banner.itemCount
                        mDatabind.banner.setCurrentItem(nextPos)
                    }
                    mDatabind.banner.isAutoLoop(true)
                    mDatabind.banner.start()
                }
            }
        // Playback starts before the banner is tied to this activity's lifecycle on the next line.
        bannerAdapter?.startPlay()
        mDatabind.banner.addBannerLifecycleObserver(this)
        // Restyles tabs whenever selection changes, whether from a user tap or the mediator;
        // reselecting a tab does nothing.
        mDatabind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab, -1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                unselectTab(tab, -1)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Shared by the aiInfo observer, the toggleLike callback and the likeStateSync event, so all
     * three render the like icon and count the same way.
     */
    private fun updateLikeState(aiInfo: AiInfoData) {
        mDatabind.ivLike.isSelected = aiInfo.isLike
        mDatabind.tvLikeNum.text = ResourceUtils.formatNumber(aiInfo.likeNum)
    }

    /**
     * true clears the scroll flags, which pins the header so it no longer collapses; false
     * restores scroll with exit-until-collapsed. The params are reassigned so the layout applies
     * the change.
     */
    fun setToolbarScrollable(scrollable: Boolean) {
        val params = mDatabind.collapsingLayout.layoutParams as AppBarLayout.LayoutParams
        if (scrollable) {
            params.scrollFlags = 0
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
        mDatabind.collapsingLayout.layoutParams = params
    }

    /**
     * Banner holders are released before the base class tears the activity down.
     */
    override fun onDestroy() {
        bannerAdapter?.releaseAllHolders()
        super.onDestroy()
    }

    /**
     * Playback pauses after the base onPause; onResume below resumes it before the base onResume.
     */
    override fun onPause() {
        super.onPause()
        bannerAdapter?.pausePlayback()
    }

    override fun onResume() {
        bannerAdapter?.resumePlayback()
        super.onResume()
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission redraws the whole page from the new value, including re-registering click
        // listeners and rebuilding the tab list.
        mViewModel.aiInfo.observe(this) { aiInfo ->
            mDatabind.ivVip.visibility = if (aiInfo.isVip) {
                mDatabind.tvChat.setTextColor(ResourceUtils.getColor(R.color.color_vip))
                View.VISIBLE
            } else {
                View.GONE
            }
            mDatabind.tvChat.isSelected = aiInfo.isVip

            updateLikeState(aiInfo)

            val hasDescription = aiInfo.description.isNotEmpty()
            mDatabind.tvDescription.apply {
                text = aiInfo.description
                visibility = if (hasDescription) View.VISIBLE else View.GONE
            }
            // Posting defers the check until after the new text is laid out, so
            // tvDescription.layout can exist. An ellipsis count above 0 on the last line means the
            // text is truncated, which shows the expand arrow.
            mainHandler.post {
                if (!isFinishing && !isDestroyed && mDatabind.tvDescription.layout != null) {
                    val ellipsisCount = mDatabind.tvDescription.layout.getEllipsisCount(mDatabind.tvDescription.lineCount - 1)
                    mDatabind.ivPackup.isVisible = ellipsisCount > 0
                }
            }
            // The arrow's rotation doubles as the state: at 0 it expands the text to unlimited
            // lines and turns to 180, and otherwise it collapses back to 4 lines.
            mDatabind.ivPackup.setOnSafeClickListener {
                if (mDatabind.ivPackup.rotation == 0f) {
                    mDatabind.ivPackup.animate().rotation(180f)
                    mDatabind.tvDescription.maxLines = Int.MAX_VALUE
                } else {
                    mDatabind.ivPackup.animate().rotation(0f)
                    mDatabind.tvDescription.maxLines = 4
                }
            }
            ImageLoaderUtil.loadImageWithOptions(mDatabind.ivCreated, aiInfo.creatorInfo.headPic.toImageUrl(), errorId = com.zenlenix.lib.R.drawable.img_err_no)
            mDatabind.tvCreatedName.text = aiInfo.creatorInfo.nickname

            // Auto-looping follows mViewModel.firstLoad, and the banner reads its cards from the
            // view model rather than from aiInfo.
            mDatabind.banner.isAutoLoop(mViewModel.firstLoad)
            mDatabind.banner.setDatas(mViewModel.cards)
            // Showcase is always first and collection rank always last; the profile and album tabs
            // appear only when their data exists. For example, an AI with no profiles and no media
            // gets just two tabs.
            fragments.clear()
            titles.clear()
            titles.add(getString(R.string.show_window))
            if (showcaseFragment == null) {
                showcaseFragment = ShowcaseFragment()
            }
            fragments.add(showcaseFragment!!)
            if (!aiInfo.profiles.isEmpty()) {
                titles.add(getString(R.string.personal_profile))
                if (aiInfoFragment == null) {
                    aiInfoFragment = AiInfoFragment()
                }
                fragments.add(aiInfoFragment!!)
            }
            // The photo tab exists only when the AI has photos, videos or private photos.
            if (aiInfo.gallery.isNotEmpty() || !aiInfo.videos.isNullOrEmpty() || aiInfo.privacyNum != 0) {
                titles.add(getString(R.string.photo_album))
                if (photoFragment == null) {
                    photoFragment = AiInfoPhotoFragment()
                }
                fragments.add(photoFragment!!)
            }
            titles.add(getString(R.string.collection_rank))
            if (collectFragment == null) {
                collectFragment = AiInfoCollectFragment()
            }
            fragments.add(collectFragment!!)
            mDatabind.viewPager.adapter?.apply { notifyDataSetChanged() }
            if (fragments.size == 0) {
                setToolbarScrollable(true)
            } else {
                // Each tab is inflated from item_tab_info, with position 0 styled as selected and
                // the others unselected.
                TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager, true) { tab, position ->
                    tab.setCustomView(R.layout.item_tab_info)
                    if (0 == position) {
                        selectTab(tab, position)
                    } else {
                        unselectTab(tab, position)
                    }

                }.attach()
            }

            // The label must match the click handler above, which edits only for the user's own
            // DIY AI.
            if (aiInfo.isMyDiyAi()) {
                mDatabind.tvReport.setText(R.string.edit)
            } else {
                mDatabind.tvReport.setText(R.string.report)
            }
            mDatabind.tvReport.visibility = View.VISIBLE

            // Non-DIY AIs get the official badge and a tinted creator name.
            if (!aiInfo.isDiyAi()) {
                mDatabind.ivOfficial.visibility = View.VISIBLE
                mDatabind.tvCreatedName.setTextColor(ResourceUtils.getColor(R.color.color_898AFF))
            }
            // Chat is offered only for public AIs or the user's own DIY AI.
            if (aiInfo.isPublicAi() || aiInfo.isMyDiyAi()) {
                mDatabind.tvChat.visibility = View.VISIBLE
            }
            mDatabind.tvName.text = aiInfo.nickName
            mDatabind.tvTitle.text = aiInfo.nickName

            // Sharing needs a URL. The click reads the latest aiInfo for the title and
            // description, but takes the link and image from this emission's shareInfo, which is
            // non-null because its url was non-empty.
            if (aiInfo.shareInfo?.url.isNullOrEmpty()) {
                mDatabind.tvShare.visibility = View.GONE
            } else {
                mDatabind.tvShare.visibility = View.VISIBLE
                mDatabind.tvShare.setOnSafeClickListener {
                    val aiInfoLocal = mViewModel.aiInfo.value ?: return@setOnSafeClickListener
                    val shareInfo = aiInfo.shareInfo
                    DialogFactory.showShareDialog(
                        this@AiInfoActivity,
                        hashMapOf(
                            "link" to shareInfo!!.url,
                            "imgUrl" to shareInfo.bgImg.toImageUrl(),
                            "title" to getString(R.string.talk_with_someone, aiInfoLocal.nickName),
                            "desc" to aiInfoLocal.description
                        )
                    )
                }
            }

            // The level badge is hidden only when the user config says isHideSL is true; a null
            // config still shows it.
            val showLevel = UserConfigStore.getUserBaseConfig()?.isHideSL != true
            if (showLevel) {
                ImageLoaderUtil.loadImageWithOptions(mDatabind.ivLevel, aiInfo.sweetInfo.getSweetLabelImgUrl(), errorId = com.zenlenix.lib.R.drawable.img_err_no)
            }
            mDatabind.ivLevel.visibility = if (showLevel) View.VISIBLE else View.GONE
        }

        // Every emission opens the DIY count dialog, whatever the like value.
        mViewModel.likeStatus.observe(this) { isLiked ->
            PlotRouter.showDiyCountDialog(this)
        }

        // Refresh, update and data-changed events all reload the whole profile.
        appViewModel.aiRefreshEvent.observeInActivity(this) {
            mViewModel.loadAiInfo()
        }
        appViewModel.aiUpdateEvent.observeInActivity(this) {
            mViewModel.loadAiInfo()
        }
        appViewModel.aiDataChangedEvent.observeInActivity(this) {
            mViewModel.loadAiInfo()
        }
        // Patches likeNum and isLike on the current value in place without reloading, only when
        // the event's mid matches this page's mid compared as strings.
        appViewModel.likeStateSync.observeInActivity(this) { userData ->
            val update = mViewModel.aiInfo.value ?: return@observeInActivity
            if (mViewModel.mid == userData.mid.toString()) {
                update.likeNum = userData.likeNum
                update.isLike = userData.isLike
                updateLikeState(update)
            }
        }
    }
}
