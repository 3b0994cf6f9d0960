/*
 * Shows the images and settings of one generation task. actionStart passes the task id as the
 * "taskId" extra, and initLazyData copies it into the ViewModel. Each result that resultLiveData
 * emits sets up the image list's binder and adapter and fills the style, seed and prompt fields.
 * The negative prompt section is hidden when it has no text.
 */
package com.prinerix.ailover.diy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.zenlenix.lib.ext.util.dp2px
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.viewbinder.GenerateResultViewBinder
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.torletor.chatbot.databinding.ActivityAiPicGenerateDetailBinding
import com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel

class DiyAiPicGenerateDetailActivity : BaseActivity<DiyAiGenerateDetailViewModel, ActivityAiPicGenerateDetailBinding>()  {
    val adapter = MultiTypeAdapter()

    override fun initLazyData() {
        super.initLazyData()
        // Reads 0 when the extra is missing; the key must match the one actionStart writes.
        mViewModel.taskId = intent.getIntExtra("taskId",0)

    }
    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.ivBack.setOnSafeClickListener { finish() }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.resultLiveData.observe(this){ result ->
            val binder = GenerateResultViewBinder(result.size, true)
            binder.updateState(result.status, -1)
            adapter.register(GenerateResultImage::class.java, binder)
            mDatabind.rvImages.adapter = adapter
            // Spacing of 9dp converted to pixels, for two spans and without edge spacing.
            mDatabind.rvImages.addItemDecoration(GridSpacingItemDecoration(2, 9.dp2px(), false))
            adapter.items = result.images!!
            adapter.notifyDataSetChanged()
            mDatabind.tvStyle.text = result.model?.styleName
            mDatabind.tvSeed.text = result.seed.toString()
            mDatabind.tvPrompt.text = result.prompt
            // Null and empty text are treated alike, and both the title and the body are hidden.
            if(result.negativePrompt==null||result.negativePrompt!!.isEmpty()){
                mDatabind.tvNegativePromptTitle.visibility = View.GONE
                mDatabind.tvNegativePrompt.visibility = View.GONE
            }else{
                mDatabind.tvNegativePrompt.text = result.negativePrompt
            }
        }
    }



    fun initEvents() {}

    companion object {
        fun actionStart(context: Context, taskId: Int) {
            val intent = Intent(context, DiyAiPicGenerateDetailActivity::class.java)
            // Uses the same "taskId" key that initLazyData reads.
            intent.putExtra("taskId", taskId)
            context.startActivity(intent)
        }
    }
}
