package com.prinerix.ailover.diy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.zenlenix.lib.ext.util.dpToPx
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.viewbinder.GenerateResultViewBinder
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.torletor.chatbot.databinding.ActivityAiPicGenerateDetailBinding
import com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel

class DiyAiPicGenerateDetailActivity : BaseActivity<DiyAiGenerateDetailViewModel, ActivityAiPicGenerateDetailBinding>()  {
    val adapter = MultiTypeAdapter()

    override fun loadData() {
        super.loadData()
        // A missing "taskId" extra reads as 0 and is passed on unchanged.
        viewModel.taskId = intent.getIntExtra("taskId",0)

    }
    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        binding.setVm(viewModel)
        binding.ivBack.setOnSafeClickListener { finish() }
    }

    override fun initObservers() {
        super.initObservers()
        // Runs on every emission: each one registers a new binder sized and stated from this
        // result, reassigns the adapter and adds another decoration.
        viewModel.resultLiveData.observe(this){ result ->
            val binder = GenerateResultViewBinder(result.size, true)
            binder.updateState(result.status, -1)
            adapter.register(GenerateResultImage::class.java, binder)
            binding.rvImages.adapter = adapter
            // Two columns with a 9dp gap.
            binding.rvImages.addItemDecoration(GridSpacingItemDecoration(2, dpToPx(9), false))
            // The image list must be non-null; a null list throws here.
            adapter.items = result.images!!
            adapter.notifyDataSetChanged()
            // A missing model leaves the style text empty.
            binding.tvStyle.text = result.model?.styleName
            binding.tvSeed.text = result.seed.toString()
            binding.tvPrompt.text = result.prompt
            // A null or empty negative prompt hides both its title and its text. Otherwise they
            // keep their layout visibility.
            if(result.negativePrompt==null||result.negativePrompt!!.isEmpty()){
                binding.tvNegativePromptTitle.visibility = View.GONE
                binding.tvNegativePrompt.visibility = View.GONE
            }else{
                binding.tvNegativePrompt.text = result.negativePrompt
            }
        }
    }



    fun initEvents() {}

    companion object {
        fun actionStart(context: Context, taskId: Int) {
            val intent = Intent(context, DiyAiPicGenerateDetailActivity::class.java)
            intent.putExtra("taskId", taskId)
            context.startActivity(intent)
        }
    }
}
