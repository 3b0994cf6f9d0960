package com.prinerix.ailover.diy.ui

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.forEach
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiPicGenerateResultBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.viewbinder.GenerateResultViewBinder
import com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel
import com.prinerix.ailover.ext.setOnSafeClickListener

/**
 * AI 生图的结果页：轮询中显示进度，出图后可勾选保存到相册，或回设置页再次生成。
 */
class AiGenerateResultFragment : BaseFragment<DiyAiGeneratePicViewModel, FragmentAiPicGenerateResultBinding>() {

    private val adapter = MultiTypeAdapter()
    private val binder = GenerateResultViewBinder(2, true)

    override fun createViewModel(): DiyAiGeneratePicViewModel {
        return ViewModelProvider(hostActivity)[DiyAiGeneratePicViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.ivBack.setOnSafeClickListener { hostActivity.onBackPressed() }
        adapter.register(GenerateResultImage::class.java, binder)
        // 有勾选的图片才能保存
        binder.setCallback { hasSelection ->
            mDatabind.tvSave.isEnabled = hasSelection && mViewModel.generateDone.value == true
        }
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 9.dp2px(), false))
        mDatabind.tvAgain.setOnSafeClickListener {
            // 清掉本次任务，设置页不会再因旧任务号跳回来
            mViewModel.taskId.value = 0
            mViewModel.generateDone.value = false
            mViewModel.result.value = null
            nav().navigateUp()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.result.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binder.updateState(it.status, it.progressProcess)
            adapter.items = it.images ?: emptyList<GenerateResultImage>()
            adapter.notifyDataSetChanged()
            if (it.status > 1) mDatabind.tvResult.text = it.result
        }
        mViewModel.progress.observeInFragment(this) {
            mDatabind.recyclerView.forEach { e ->
                e.findViewById<TextView>(R.id.tvProgress)?.text = "${it}%"
            }
        }
    }
}
