package com.prinerix.ailover.diy.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiPicGenerateSetBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.beans.GenerateStyle
import com.prinerix.ailover.diy.viewbinder.StyleViewBinder
import com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel
import com.prinerix.ailover.ext.setOnSafeClickListener

/**
 * AI 生图的设置页：风格、画面描述、参考图、不希望出现的内容、种子和高清修复，开始生成后进入结果页。
 */
class AiGenerateSetFragment : BaseFragment<DiyAiGeneratePicViewModel, FragmentAiPicGenerateSetBinding>() {

    private val styleAdapter = MultiTypeAdapter()

    override fun createViewModel(): DiyAiGeneratePicViewModel {
        // 设置页和结果页共用宿主页的 ViewModel，宿主页的返回处理也读它
        return ViewModelProvider(hostActivity)[DiyAiGeneratePicViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.ivBack.setOnSafeClickListener { hostActivity.onBackPressed() }
        styleAdapter.register(GenerateStyle::class.java, StyleViewBinder { style ->
            mViewModel.selectedStyle = style
            mViewModel.updateCanGenerate()
            styleAdapter.notifyDataSetChanged()
        })
        mDatabind.rvStyle.adapter = styleAdapter
        mDatabind.etPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.prompt.set(s?.toString() ?: "")
                mViewModel.updateCanGenerate()
            }
        })
        // 点推荐描述即填入画面描述
        mDatabind.tvPromptSuggestion.setOnSafeClickListener {
            mViewModel.promptSuggestion.value?.let { mViewModel.prompt.set(it) }
        }
        mDatabind.cbHdRestore.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.hdRestore = isChecked
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.styleList.observe(viewLifecycleOwner) {
            styleAdapter.items = it
            styleAdapter.notifyDataSetChanged()
        }
        mViewModel.desc.get().let { mDatabind.tvCostTips.text = it }
        mViewModel.negativePromptLive.observe(viewLifecycleOwner) {
            mViewModel.negativePrompt.set(it ?: "")
        }
        mViewModel.referImage.observe(viewLifecycleOwner) { media ->
            mDatabind.ivClearRefer.visibility = if (media == null) View.GONE else View.VISIBLE
            if (media == null) {
                mDatabind.ivRefer.setImageResource(R.drawable.btn_diy_photo_add)
            } else {
                Glide.with(mDatabind.ivRefer)
                    .load(media.localMedia.compressPath ?: media.localMedia.realPath)
                    .into(mDatabind.ivRefer)
            }
        }
        // 拿到任务号即去结果页；回到本页前结果页会把任务号清零
        mViewModel.taskId.observe(viewLifecycleOwner) {
            if (it != null && it > 0 && nav().currentDestination?.id == R.id.aiGenerateSetFragment) {
                nav().navigateAction(R.id.aiGenerate_go2Result)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mDatabind.tvCostTips.text = mViewModel.desc.get()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        mViewModel.getGenerateConfig()
    }
}
