/*
 * Hosts the AI's photo pages in a ViewPager2 paired with tabs. The daily photo page is always
 * present. initViews shows the tabs and adds a privacy page and title only when the activity's
 * aiInfo has a privacyNum other than 0. titles and fragments must stay index-aligned, because each
 * tab's text is looked up in titles by position. TabLayoutMediator inflates each tab's custom view
 * and styles it as selected or unselected, and the listener restyles the tabs on later selection
 * changes.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.util.ResourceUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.base.ViewPager2Adapter

class AiInfoPhotoFragment : BaseFragment<AiInfoViewModel, FragmentAiInfoPhotoBinding>() {
    // resources are only reachable once the fragment is attached
    val titles by lazy { arrayListOf(getString(R.string.daily)) }
    /**
     * Index 0 here pairs with index 0 of titles, the daily title.
     */
    val fragments = arrayListOf<Fragment>(AiInfoPhotoListFragment())

    override fun createViewModel(): AiInfoViewModel {
        if (activity == null) {
            return super.createViewModel()
        }
        return ViewModelProvider(requireActivity()).get(getViewModelClass(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A null aiInfo gives null, which is not equal to 0, so it also takes the branch that adds
        // the privacy page.
        if (mViewModel.aiInfo.value?.privacyNum == 0){
            mDatabind.tabLayout.visibility = View.GONE
        }else{
            mDatabind.tabLayout.visibility = View.VISIBLE
            // The title and the page are appended together so both lists keep the same length.
            titles.add(getString(R.string.privacy))
            fragments.add(AiInfoPrivacyPhotoListFragment())
        }
        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelected(tab, -1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabUnselected(tab, -1)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // A position of -1 means the title is taken from the tab's own position, or 0 if that
            // is null. Otherwise the given index is used, as the mediator passes it while building
            // the tab.
            fun setTabSelected(tab: TabLayout.Tab?, position : Int) {
                tab?.customView?.let {
                    // Both the text view and the marker view are looked up inside the tab's custom
                    // view, so nothing changes until a custom view has been set.
                    val tv_text = it.findViewById<TextView>(com.lihang.R.id.text)
                    tv_text?.let {
                        it.setTextColor(ResourceUtils.getColor(R.color.tab_photo_select))
                        it.text = if (position == -1) titles[tab?.position?:0]  else titles[position]
                    }
                }
                // Sets the selected state on the view with id v, so any state-dependent drawable
                // on it switches.
                val tv_text = tab?.customView?.findViewById<View>(R.id.v)
                tv_text?.isSelected = true
            }

            // Mirrors setTabSelected with the unselected color and state, using the same rule for
            // choosing the title.
            fun setTabUnselected(tab: TabLayout.Tab?,position : Int) {
                tab?.customView?.let {
                    val tv_text = it.findViewById<TextView>(com.lihang.R.id.text)
                    tv_text?.let {
                        it.setTextColor(ResourceUtils.getColor(R.color.color2))
                        it.text = if (position == -1) titles[tab?.position?:0]  else titles[position]
                    }
                }

                val tv_text = tab?.customView?.findViewById<View>(R.id.v)
                tv_text?.isSelected = false
            }
        }
        mDatabind.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // The adapter must be set before attach runs, because the mediator reads it to create one
        // tab per page.
        mDatabind.viewPager.adapter = ViewPager2Adapter(this, fragments)
        // The true argument turns on auto-refresh, so the tabs are rebuilt whenever the adapter's
        // data changes.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager, true
        ) { tab, position ->
            tab.setCustomView(R.layout.item_tab_info_photo) //tab使用自定义点布局
            // the first tab starts out selected
            if (0 == position){
                // Tabs are styled here as they are created. The listener only reacts to selection
                // changes that happen later.
                onTabSelectedListener.setTabSelected(tab,position)
            }else{
                onTabSelectedListener.setTabUnselected(tab,position)
            }
        }.attach()
    }

}
