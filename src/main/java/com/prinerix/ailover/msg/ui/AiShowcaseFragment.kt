/*
 * Shows an AI character's showcase as tabbed pages of AiShowcaseListFragment: pageType 1 always,
 * and pageType 2 unless the creator is the current user. The view model is taken from the host
 * activity, so title, description and creator persist beyond this fragment. initViews fills these
 * fields from the arguments and builds the pager and tabs. onPause posts the title to appViewModel
 * when the followed flag was set.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.util.ResourceUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiShowcaseBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.base.ViewPager2Adapter
import com.prinerix.ailover.diy.beans.CreatorInfo
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.viewmodel.AiShowcaseActivityViewModel
import app.session.UserManager
import com.prinerix.ailover.util.ViewUtils

class AiShowcaseFragment :
    BaseFragment<AiShowcaseActivityViewModel, FragmentAiShowcaseBinding>() {

    override fun createViewModel(): AiShowcaseActivityViewModel {
        if (activity != null) {
            // Scoped to the activity, so this fragment shares state with others that use the same
            // view model class.
            return ViewModelProvider(requireActivity()).get(getViewModelClass<Class<AiShowcaseActivityViewModel>>(this))
        }
        return super.createViewModel()
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared before posting, so one follow posts one event.
        if (mViewModel.followed) {
            mViewModel.followed = false
            mViewModel.title?.let { appViewModel.postEvent(it) }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Values already in the view model win over the arguments. A missing argument returns from
        // initViews, and the pager is never built.
        mViewModel.title = mViewModel.title ?: arguments?.getString("mid") ?: return
        mViewModel.description = mViewModel.description ?: arguments?.getString("aiName") ?: return
        mViewModel.creator = mViewModel.creator ?: arguments?.getParcelable<CreatorInfo>("creatorInfo") ?: return
        // The fallback 2 applies only when arguments is null. A Bundle without aiType yields 0.
        mViewModel.sourceType = arguments?.getInt("aiType") ?: 2
        mDatabind.titleBarView.setTitleText(getString(R.string.her_shop_window, mViewModel.description))
        val title = arrayListOf<String>()
        val fragments = arrayListOf<Fragment>()
        title.add(getString(R.string.already_owned))
        fragments.add(AiShowcaseListFragment().apply {
            pageType = 1
        })
        // Comparing as strings, a null uid becomes "null" and so takes the two-tab branch.
        if (mViewModel.creator?.uid.toString() == UserManager.getUid()) {
            // 隐藏 tab_layout
            ViewUtils.hideTabLayout(mDatabind.tabLayout)
        } else {
            title.add(getString(R.string.not_owned))
            fragments.add(AiShowcaseListFragment().apply {
                pageType = 2
            })
            // Posted so the switch to the second tab runs after the adapter below is set.
            rootView.post {
                mDatabind.vp2Content.setCurrentItem(1, false)
            }
        }
        mDatabind.vp2Content.adapter = ViewPager2Adapter(this, fragments)
        mDatabind.tabLayout.addOnTabSelectedListener(TabColorListener())
        // The first tab starts in color1 and the others in color2. Later changes are handled by
        // TabColorListener.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.vp2Content, true) { tab, position ->
            tab.setCustomView(R.layout.item_tab_home)
            tab.customView?.findViewById<TextView>(com.lihang.R.id.text)?.apply {
                text = title[position]
                setTextColor(
                    if (position == 0) ResourceUtils.getColor(
                        R.color.color1
                    ) else ResourceUtils.getColor(com.torletor.chatbot.R.color.color2)
                )
            }
        }.attach()
        // A limit of 2 keeps both list pages alive while switching tabs.
        mDatabind.vp2Content.offscreenPageLimit = 2
    }
}
