package com.prinerix.ailover.info

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.ext.util.dp2pxInt
import com.blankj.utilcode.util.f_2
import com.drakeet.multitype.MultiTypeAdapter
import com.flyjingfish.openimagelib.BaseImageFragment
import com.flyjingfish.openimagelib.BaseInnerFragment
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.m0_2
import com.flyjingfish.openimagelib.transformers.ScaleInTransformer
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoListBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.info.model.Gallery
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.web.WebViewActivity
import app.session.DiyConfigStore
import viewer.BackButtonOption

class AiInfoPrivacyPhotoListFragment : BaseFragment<AiInfoViewModel, FragmentAiInfoPhotoListBinding>() {
    val adapter = MultiTypeAdapter().apply {
        register(Gallery::class.java, InfoPhotoItemViewBinder(2) { which, item, position ->
            viewModel.aiInfo.value?.let {
                when (which) {
                    1 -> {
                        // Only a vip user opens the viewer here; anyone else, or a missing vip
                        // record, is sent to the vip web page.
                        val vip = DiyConfigStore.getCurrentUserInfo().vip
                        if (vip?.isVip == true){
                            m0_2.K0(this@AiInfoPrivacyPhotoListFragment)
                                .s0(R.style.MyAppPhotosTheme)
                                .i0()
                                .A0(ImageView.ScaleType.CENTER_INSIDE, true) //设置图片居中显示，代表图的缩放展示方式
                                .f0(it.privacy) //设置图片集合
                                .Q(position)   //设置显示哪一个下标的图的索引
                                .w0(BackButtonOption().apply {
                                    setIconRes(R.drawable.btn_back_white)
                                    setLayoutParams(FrameLayout.LayoutParams(dp2px(25), dp2px(20)).apply {
                                        topMargin = f_2.k() + dp2pxInt(11)
                                        leftMargin = dp2pxInt(10)
                                    })
                                }) //设置返回按钮

                                .Y(com.ahyeah.wonderfulapps.R.drawable.img_err)
                                .D(ScaleInTransformer())   //设置已打开和关闭的Fragment转场动画，这里使用的是ScaleInTransformer转场动画
                                .b0 { buildImageFragment(it) }
                                .k0 { baseInnerFragment, openImageUrl, i ->
                                    onLikeChanged(baseInnerFragment, openImageUrl, i)
                                }//点赞后刷新列表项
                                .H0()
                        }else {
                            WebViewActivity.launch(
                                mActivity,
                                ApiPaths.buyUrl
                            )
                        }
                    }
                    // Type 2 marks a privacy image, where the public list passes 1.
                    2 -> viewModel.likeGallery(item, 2) {
                        notifyItemChanged(position, "like")
                    }
                }
            }
        })
    }

    private fun buildImageFragment(aiInfoData: AiInfoData):BaseImageFragment{
        return OpenImgFragment().apply {
            // Type 2 tells OpenImgFragment this is a privacy image, where the public list passes
            // 1.
            setType(2)
            setMid(aiInfoData.mid)
        }
    }

    private fun onLikeChanged(
        baseInnerFragment: BaseInnerFragment,
        openImageUrl: OpenImageUrl,
        position: Int
    ){
        adapter.notifyItemChanged(position,"like")
    }

    /**
     * With an attached activity the view model is scoped to it, so aiInfo is the same one the
     * public list sees.
     */
    override fun obtainViewModel(): AiInfoViewModel {
        return if(activity == null)
            super.obtainViewModel()
        else
            ViewModelProvider(requireActivity())[getViewModelClass(this) as Class<AiInfoViewModel>]
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.aiInfo.observe(this){
            // The adapter shows only privacy images; videos and gallery images are left out.
            adapter.items = it.privacy
            adapter.notifyDataSetChanged()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(BottomItemDecoration(dp2px(69)))
    }
}
