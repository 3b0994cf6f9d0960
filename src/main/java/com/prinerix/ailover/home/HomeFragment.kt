/*
 * Hosts the home tab pager. Tabs come from the server's diyTabs config: each becomes a
 * HomeCardFragment when showType is 1, or a HomeChildFragment otherwise. The pager starts on the
 * first tab matching indexTab, or on the first tab if none matches. TabLayoutMediator links tabs
 * to pages and builds their custom views; selecting a tab enlarges its text and re-checks whether
 * swiping is allowed, which is off on card pages. All HomeChildFragments share one
 * VideoPlayerManager, which is stopped and released on destroy. The gender button writes the
 * chosen mode into the view model, and an observer swaps the button icon to match.
 */
package com.prinerix.ailover.home

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentHomeBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.base.ViewPager2Adapter
import com.prinerix.ailover.config.DiyTabBean
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.VideoPlayerManager
import app.session.ServerConfig
import app.session.UserConfigStore

class HomeFragment: BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * Holds the config tabs in the same order as fragments, so one pager position indexes both
     * lists.
     */
    private val diyTabs = arrayListOf<DiyTabBean>()
    private val fragments = arrayListOf<Fragment>()

    /**
     * Created by the first non-card tab and handed to each HomeChildFragment, so they all share
     * one player; it stays null when there is no such tab, and is set back to null in onDestroy.
     */
    var videoPlayerManager: VideoPlayerManager? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.tvDisclaimer.text = UserConfigStore.getUserBaseConfig()?.aiDisclaimer ?: getString(R.string.home_content_generate_by_ai_tips)
        diyTabs.addAll(ServerConfig.instance.appConfig.diyTabs)
        // -1 means not found yet; the first tab whose tab value equals indexTab wins, e.g. tab
        // values a, b, b with indexTab b give 1.
        var cuIndex: Int = -1
        diyTabs.forEach { tab ->
            if(cuIndex == -1 && tab.tab == ServerConfig.instance.appConfig.indexTab){
                cuIndex = diyTabs.indexOf(tab)
            }
            val frag = if(tab.showType == 1){
                HomeCardFragment().apply { pageIndex = tab.tab }
            } else {
                HomeChildFragment().apply {
                    if(this@HomeFragment.videoPlayerManager == null)this@HomeFragment.videoPlayerManager = VideoPlayerManager()
                    videoPlayerManager = this@HomeFragment.videoPlayerManager
                    page = tab.tab
                }
            }
            fragments.add(frag)
        }
        // Falls back to the first page when no tab matches indexTab.
        if(cuIndex < 0){
            cuIndex = 0
        }

        mDatabind.viewPager.apply {
            adapter = ViewPager2Adapter(this@HomeFragment, fragments)
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1

        }
        mDatabind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelectedStyle(tab, -1)
                updateUserInputEnabled()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabUnselectedStyle(tab, -1)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) { /* no-op */ }
        })

        // cuIndex is captured so configureTab can style the starting tab as selected before any
        // selection event fires; autoRefresh true rebuilds the tabs when the adapter's data
        // changes.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager, true) { tab, position ->
            configureTab(cuIndex, tab, position)
        }.attach()

        // Called once here because the listener above fires only on later selection changes.
        updateUserInputEnabled()

        mDatabind.ivSearch.setOnSafeClickListener {
            launchActivity(HomeSearchActivity::class.java)
        }
        // The search button is made visible only when the check passes; otherwise it keeps the
        // layout's own visibility.
        if(ServerConfig.instance.isCheckPassed()){
            mDatabind.ivSearch.isVisible = true
        }
        mDatabind.viewGender.setOnSafeClickListener {
            DialogFactory.createGenderSelectPopup(requireActivity()){ it ->
                val current = mViewModel.mode.value
                // The write and the toast happen only when no mode is set yet or the picked mode
                // differs from the current one.
                if (current == null || it != current) {
                    mViewModel.mode.value = it
                    ResourceUtils.showToast(getString(R.string.set_success))
                }
            }.showAsDropDown(it, -8.dp2px(), 8.dp2px())
        }
        // Jumps without animation, so the pager opens directly on the start tab.
        mDatabind.viewPager.setCurrentItem(cuIndex, false)
    }

    /**
     * Runs for each position as the mediator creates tabs; position indexes diyTabs, whose order
     * matches the adapter's fragment list.
     */
    private fun configureTab(cuIndex: Int, tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.item_tab_home)
        tab.customView?.findViewById<TextView>(R.id.text)?.apply {
            text = diyTabs[position].tabName
        }
        // 设置选中状态
        if (cuIndex == position) {
            setTabSelectedStyle(tab, position)
        } else {
            setTabUnselectedStyle(tab, position)
        }
    }

    /**
     * Selected tabs use 17sp text, against 15sp for unselected ones below.
     */
    fun setTabSelectedStyle(tab: TabLayout.Tab?, cuIndex: Int) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.apply{
            textSize = 17f
        }
    }
    fun setTabUnselectedStyle(tab: TabLayout.Tab?, cuIndex: Int) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.apply{
            textSize = 15f
        }
    }

    /**
     * Swiping is turned off while a card page is current: if page 0 is a HomeCardFragment,
     * isUserInputEnabled becomes false. The size check skips the update when there are no
     * fragments.
     */
    fun updateUserInputEnabled() {
        val cuIndex = mDatabind.viewPager.currentItem
        if(cuIndex < fragments.size) {
            mDatabind.viewPager.isUserInputEnabled = fragments[cuIndex] !is HomeCardFragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Mode 1 shows the boy icon; any other value, including the default, shows the girl icon.
        mViewModel.mode.observe(this) {
            mDatabind.viewGender.setImageResource( when(it){
                1 -> R.drawable.btn_home_boy
                else -> R.drawable.btn_home_girl
            })
        }
    }

    override fun onDestroy() {
        // The shared player is stopped before it is released, then the reference is cleared so
        // this fragment cannot reuse it.
        fragments.clear()
        videoPlayerManager?.stop()
        videoPlayerManager?.release()
        videoPlayerManager = null
        super.onDestroy()
    }
}
