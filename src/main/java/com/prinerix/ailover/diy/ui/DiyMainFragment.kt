/*
 * Binds DiyMainViewModel to the layout and hosts DiyListFragment as a child fragment in
 * listContainer.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentDiyMainBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.DiyMainViewModel

/**
 * 首页的创建角色页签：上方是创建入口（DiyMainViewModel.openDiyPage），下方嵌着我创建的角色列表。
 */
class DiyMainFragment : BaseFragment<DiyMainViewModel, FragmentDiyMainBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // 列表只添加一次；页面重建时由 FragmentManager 恢复
        if (childFragmentManager.findFragmentById(R.id.listContainer) == null) {
            // commitAllowingStateLoss does not throw if the fragment state has already been saved.
            childFragmentManager.beginTransaction()
                .add(R.id.listContainer, DiyListFragment())
                .commitAllowingStateLoss()
        }
    }
}
