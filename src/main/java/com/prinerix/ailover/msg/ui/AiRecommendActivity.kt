/*
 * Pages through recommended AI characters in a ViewPager2. initData lets the view model restore
 * the list from the launch intent, and createObserver puts each homeData update into the adapter.
 * A null or empty list closes the screen. Selecting a page asks the view model for more data, and
 * settling a swipe resets the shared voice player. Tapping an item opens its conversation, may
 * open the purchase page for a non-VIP user, and then finishes this activity.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.ActivityAiRecommendBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.msg.binder.AiRecommendItemBinder
import com.prinerix.ailover.msg.viewmodel.AiRecommendViewModel
import com.prinerix.ailover.msg.voice.mVoiceManager
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.web.WebViewActivity
import app.session.DiyConfigStore
import app.session.ServerConfig

class AiRecommendActivity :
    BaseActivity<AiRecommendViewModel, ActivityAiRecommendBinding>() {
    /**
     * Built lazily on first use by initViewPager or the homeData observer.
     */
    private val adapter by lazy {
        MultiTypeAdapter().apply {
            register(
                HomeListBean::class.java,
                AiRecommendItemBinder {
                    ConversationActivity.go2Conversation(this@AiRecommendActivity, it)
                    val vip = DiyConfigStore.getCurrentUserInfo().vip
                    // A null vip object skips the purchase page entirely.
                    if (vip != null && !vip.isVip) {
                        // A value of 0 shows no purchase page. A value of 2 adds canBack=false to
                        // the buy URL. Any other nonzero value opens the plain buy URL.
                        if (ServerConfig.instance.appConfig.openVipAfterReg != 0) {
                            if (ServerConfig.instance
                                    .appConfig.openVipAfterReg == 2
                            ) {
                                WebViewActivity.start(
                                    this@AiRecommendActivity,
                                    ApiPaths.buyUrl + "&canBack=false"
                                )
                            } else {
                                WebViewActivity.start(
                                    this@AiRecommendActivity,
                                    ApiPaths.buyUrl
                                )
                            }
                        }
                    }
                    // Finishing after the new screens start keeps this screen out of the back
                    // stack.
                    finish()
                })
        }

    }

    override fun initData() {
        super.initData()
        mViewModel.restoreList(intent)
    }

    override fun initLazyData() {
        super.initLazyData()
        DialogFactory.showAnimDialog(this, "conversation_next_scroll.svga", true, true) {

        }

    }

    override fun handleLaunchIntent(bundle: Bundle?) {
        initViewPager()
    }

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun initViewPager() {
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // SETTLING is reported once the finger lifts and the page animates to rest, so the
                // audio of the page being left stops.
                if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                    //滑动的时候暂停当前音频
                    mVoiceManager.reset()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Runs on every page selection, so the view model decides whether more data is
                // actually needed.
                mViewModel.loadNextPage()
            }
        }
        mDatabind.viewPager.adapter = adapter
        mDatabind.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    override fun onDestroy() {
        // Unregistering drops the pager's reference to this activity's callback.
        pageChangeCallback?.let { mDatabind.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        super.onDestroy()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.homeData.observe(this) {
            // With nothing to show, the screen closes instead of staying empty.
            if (it == null || it.list.isNullOrEmpty()) {
                finish()
                return@observe
            }
            adapter.items = it.list
            // The whole list is replaced, so the adapter redraws every item.
            adapter.notifyDataSetChanged()
        }
    }

}
