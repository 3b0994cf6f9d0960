/*
 * Runs a search screen that switches between a ranking area and a search-result list. When the
 * user presses the keyboard's search action, the rankings are hidden and the view model is asked
 * to search. The view model's results fill a list whose binder highlights the searched text, and
 * clearing the text brings the rankings back. The rankings sit in an outer ViewPager2 with two
 * pages picked by a radio group. Each page holds its own tab bar and an inner pager of three
 * fragments.
 */
package com.prinerix.ailover.home

import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenlenix.lib.ext.util.dp2px
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityHomeSearchBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.base.ViewPager2Adapter
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.util.WhitespaceInputFilter

class HomeSearchActivity :
    BaseActivity<HomeSearchViewModel, ActivityHomeSearchBinding>() {

    /**
     * One binder instance is kept so the results observer can change its keyword before the list
     * rebinds.
     */
    private val searchViewHolder = HomeSearchViewHolder()

    private val adapter by lazy {
        MultiTypeAdapter().apply {
            register(HomeListBean::class.java, searchViewHolder)
        }
    }


    override fun handleLaunchIntent(bundle: Bundle?) {
        mDatabind.vm = mViewModel

        mDatabind.mViewPager.adapter = RankAdapter()
        // Swiping is turned off, so the outer page changes only through the radio group.
        mDatabind.mViewPager.isUserInputEnabled = false

        // Maps the checked button to an outer page. rankHot gives page 0 and any other id gives
        // page 1. The checked button gets the highlight background and 18sp text, while the other
        // is reset to no background and 16sp.
        mDatabind.contentLayout.setOnCheckedChangeListener { group, checkedId ->
            val checkId = if (checkedId == R.id.rankHot) {
                mDatabind.rankHot.setBackgroundResource(R.drawable.icon_list_select)
                mDatabind.rankHot.textSize = 18F
                mDatabind.rankTotal.setBackgroundResource(0)
                mDatabind.rankTotal.textSize = 16F
                0
            } else {
                mDatabind.rankTotal.setBackgroundResource(R.drawable.icon_list_select)
                mDatabind.rankTotal.textSize = 18F
                mDatabind.rankHot.setBackgroundResource(0)
                mDatabind.rankHot.textSize = 16F
                1
            }
            // Passing false jumps straight to the page without a scroll animation.
            mDatabind.mViewPager.setCurrentItem(checkId, false)
        }

        mDatabind.tvCancel.setOnSafeClickListener { finish() }
        // Text rejected by WhitespaceInputFilter is dropped, and input is capped at 10 characters.
        mDatabind.searchHistory.filters =
            arrayOf(WhitespaceInputFilter(), InputFilter.LengthFilter(10))
        mDatabind.searchHistory.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The listener returns true for every action, so other editor actions are consumed
                // without doing anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mDatabind.rankLayout.visibility = View.GONE
                    mDatabind.soundLikeList.visibility = View.GONE
                    mDatabind.tvEmpty.visibility = View.GONE
                    // All three views are hidden here. The results observer later shows the result
                    // list again and decides whether tvEmpty appears.
                    mViewModel.requestSearch()
                }
                return true
            }
        })
        mDatabind.soundLikeList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each item gets a 12dp top gap. Left and bottom are set to 0, and right keeps
                // whatever value outRect already held.
                outRect.set(0, 12.dp2px(), outRect.right, 0)
            }
        })
        mDatabind.soundLikeList.adapter = adapter
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.results.observe(this) {
            // The keyword is set before notifyDataSetChanged so every rebound row highlights the
            // text these results belong to.
            searchViewHolder.keyword = it.searchText
            adapter.items = it.list
            adapter.notifyDataSetChanged()
            mDatabind.soundLikeList.visibility = View.VISIBLE
            mDatabind.tvEmpty.isVisible = it.list.isEmpty()
        }

        mViewModel.searchText.observe(this) {
            // Null or empty text returns to the ranking view and hides the delete control.
            // Non-empty text only shows delete and leaves the lists alone until a search is
            // submitted.
            if (it.isNullOrEmpty()) {
                mDatabind.rankLayout.visibility = View.VISIBLE
                mDatabind.soundLikeList.visibility = View.GONE
                mDatabind.tvEmpty.visibility = View.GONE
                mDatabind.delete.visibility = View.GONE
            } else {
                mDatabind.delete.visibility = View.VISIBLE
            }
        }
    }

    internal inner class RankAdapter : RecyclerView.Adapter<RankAdapter.RankTabViewHolder>() {

        private fun setTabTitle(activity: HomeSearchActivity, tab: TabLayout.Tab, position: Int) {
            // Position 0 gets the daily title and 1 the weekly title. Every later position gets
            // the total title, so with three inner pages all three titles are used.
            tab.text = when (position) {
                0 -> activity.getString(R.string.daily_rank)
                1 -> activity.getString(R.string.weekly_rank)
                else -> activity.getString(R.string.total_rank)
            }
        }

        override fun onBindViewHolder(holder: RankTabViewHolder, position: Int) {
            // Outer position p creates fragments newInstance(p + 1, 1..3). For example, page 0
            // builds (1,1), (1,2), (1,3) and page 1 builds (2,1), (2,2), (2,3). A new adapter and
            // mediator are created on every bind.
            holder.viewPager.adapter = ViewPager2Adapter(
                this@HomeSearchActivity,
                arrayListOf(
                    HomeRankingsFragment.newInstance(position + 1, 1),
                    HomeRankingsFragment.newInstance(position + 1, 2),
                    HomeRankingsFragment.newInstance(position + 1, 3),
                )
            )
            // The limit of 3 is larger than the two neighbours any page can have, so all three
            // inner fragments stay alive.
            holder.viewPager.offscreenPageLimit = 3
            // The true argument makes the mediator rebuild its tabs whenever the inner adapter's
            // data changes.
            TabLayoutMediator(holder.tabLayout, holder.viewPager,
                true,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    setTabTitle(
                        this@HomeSearchActivity,
                        tab,
                        position
                    )
                }).attach()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankTabViewHolder {
            return RankTabViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_rank_tab, parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            // Fixed at two pages, matching the two ranking buttons.
            return 2
        }

        internal inner class RankTabViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val tabLayout: TabLayout = itemView.findViewById(R.id.mTabLayout)
            val viewPager: ViewPager2 = itemView.findViewById(R.id.mViewPager)

        }
    }
}
