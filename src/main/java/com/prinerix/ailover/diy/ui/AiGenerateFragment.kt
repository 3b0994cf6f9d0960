package com.prinerix.ailover.diy.ui

import android.os.Bundle
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentGenerateMainBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel

/**
 * 首页的 AI 生图页签：上方是生图入口（AiGenerateMainViewModel.openPicGenerate），下方嵌着生图记录。
 */
class AiGenerateFragment : BaseFragment<AiGenerateMainViewModel, FragmentGenerateMainBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        if (childFragmentManager.findFragmentById(R.id.listContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.listContainer, DiyAiGenerateListFragment())
                .commitAllowingStateLoss()
        }
    }
}
