/*
 * Shows a horizontally paged set of conversation pages, one page per entry in the view model's ids
 * list. initData restores the view model from the arguments and then builds the pager, so the list
 * and starting index exist before the adapter reads them. The view model is asked to load more
 * when the last page is selected, or when the pager first becomes visible on the last page. A
 * positive countLiveData value redraws the adapter. When a swipe settles, mVoiceManager is reset.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.torletor.chatbot.databinding.FragmentConversationViewpagerBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.msg.util.LoopFragmentStateAdapter
import com.prinerix.ailover.msg.viewmodel.ConversationViewpagerViewModel
import com.prinerix.ailover.msg.voice.mVoiceManager

class ConversationViewPagerFragment :
    BaseFragment<ConversationViewpagerViewModel, FragmentConversationViewpagerBinding>() {

    lateinit var mAdapter: LoopFragmentStateAdapter

    private fun initViewPager() {
        // The adapter and both last-page checks below read the same mViewModel.ids list.
        mAdapter = LoopFragmentStateAdapter(this, mViewModel.ids)
        with(mDatabind.viewPager) {
            // Keeps one already-built page on each side of the current one.
            offscreenPageLimit = 1
            // 设置适配器
            adapter = mAdapter
            // 设置初始项，第二个参数设为false可以避免不必要的滚动动画
            setCurrentItem(mViewModel.index, false)

            // 注册页面变化监听器：滑动中停止语音播放，滑到最后一页时加载更多
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // SETTLING follows a finger release, while the pager is moving to its
                        // final page.
                        ViewPager2.SCROLL_STATE_SETTLING -> {
                            val instance =
                                mVoiceManager
                            instance.reset()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // With 5 ids, selecting position 4 calls loadMore; with an empty list the
                    // target is -1, which no position matches.
                    if (position == mViewModel.ids.size - 1) {
                        mViewModel.loadMore()
                    }
                }
            })
        }
    }

    override fun initListeners() {
        super.initListeners()

        // mAdapter is lateinit and is set in initViewPager, so a positive count must not arrive
        // before initData has run. Zero or negative counts leave the pager as it is.
        mViewModel.countLiveData.observe(viewLifecycleOwner) {
            if (it > 0) {
                mAdapter.notifyDataSetChanged()
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
        mViewModel.restoreState(arguments)
        initViewPager()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The callback is registered after setCurrentItem, so this covers a starting page that is
        // already the last one.
        if (mDatabind.viewPager.currentItem == mViewModel.ids.size - 1) {
            mViewModel.loadMore()
        }
    }
}
