/*
 * Lists an AI profile's privacy images. When the current user's vip.isVip is true, it opens the
 * tapped image in a full-screen OpenImage viewer; otherwise it opens WebViewActivity at
 * ApiPaths.buyUrl. Both the adapter and the viewer are fed from aiInfo.privacy, so an adapter
 * position is also the viewer index that onLikeChanged uses. Taps from InfoPhotoItemViewBinder
 * carry a which code: 1 opens the viewer or the web page, and 2 likes the item through the
 * ViewModel and rebinds that row with the "like" payload. Once attached, the fragment reads
 * AiInfoViewModel from the host activity.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.BarUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.flyjingfish.openimagelib.BaseImageFragment
import com.flyjingfish.openimagelib.BaseInnerFragment
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.transformers.ScaleInTransformer
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoListBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.info.model.Gallery
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.web.WebViewActivity
import app.session.DiyConfigStore
import com.flyjingfish.openimagelib.beans.CloseParams

class AiInfoPrivacyPhotoListFragment : BaseFragment<AiInfoViewModel, FragmentAiInfoPhotoListBinding>() {
    val adapter = MultiTypeAdapter().apply {
        // The 2 here matches the 2 given to likeGallery and setType in this fragment. A tap does
        // nothing while aiInfo has no value, and which codes other than 1 and 2 are ignored.
        register(Gallery::class.java, InfoPhotoItemViewBinder(2) { which, item, position ->
            mViewModel.aiInfo.value?.let {
                when (which) {
                    1 -> {
                        // The VIP check runs on each tap, so a change in the current user info
                        // takes effect without reloading the list; a null vip counts as not VIP.
                        val vip = DiyConfigStore.getCurrentUserInfo().vip
                        if (vip?.isVip == true){
                            OpenImage.with(this@AiInfoPrivacyPhotoListFragment)
                                .setOpenImageStyle(R.style.MyAppPhotosTheme)
                                .setNoneClickView()
                                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_INSIDE, true) //设置图片居中显示，代表图的缩放展示方式
                                .setImageUrlList(it.privacy) //设置图片集合
                                .setClickPosition(position)   //设置显示哪一个下标的图的索引
                                .setShowClose(CloseParams().apply {
                                    setCloseSrc(R.drawable.btn_back_white)
                                    setCloseLayoutParams(FrameLayout.LayoutParams(25.dp2px(), 20.dp2px()).apply {
                                        topMargin = BarUtils.getStatusBarHeight() + 11.dp2px()
                                        leftMargin = 10.dp2px()
                                    })
                                }) //设置返回按钮

                                .setErrorResId(com.ahyeah.wonderfulapps.R.drawable.img_err)
                                .addPageTransformer(ScaleInTransformer())   //设置已打开和关闭的Fragment转场动画，这里使用的是ScaleInTransformer转场动画
                                .setImageFragmentCreate { buildImageFragment(it) }
                                .setOnItemClickListener { baseInnerFragment, openImageUrl, i ->
                                    onLikeChanged(baseInnerFragment, openImageUrl, i)
                                }//点赞后刷新列表项
                                .show()
                        }else {
                            // Every tap on a privacy image by a non-VIP user lands here, and no
                            // viewer is opened.
                            WebViewActivity.start(
                                hostActivity,
                                ApiPaths.buyUrl
                            )
                        }
                    }
                    2 -> mViewModel.likeGallery(item, 2) {
                        notifyItemChanged(position, "like")
                    }
                }
            }
        })
    }

    private fun buildImageFragment(aiInfoData: AiInfoData):BaseImageFragment<*>{
        return OpenImgFragment().apply {
            setType(2)
            setMid(aiInfoData.mid)
        }
    }

    private fun onLikeChanged(
        baseInnerFragment: BaseInnerFragment,
        openImageUrl: OpenImageUrl,
        position: Int
    ){
        // Only the position is used. It matches the adapter row because both the viewer and the
        // adapter read aiInfo.privacy in the same order.
        adapter.notifyItemChanged(position,"like")
    }

    override fun createViewModel(): AiInfoViewModel {
        // Without an attached activity there is nothing to share the ViewModel through, so the
        // base class supplies one.
        return if(activity == null)
            super.createViewModel()
        else
            ViewModelProvider(requireActivity())[getViewModelClass(this) as Class<AiInfoViewModel>]
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aiInfo.observe(this){
            // Each emission replaces the adapter items with the new privacy list and redraws every
            // row.
            adapter.items = it.privacy
            adapter.notifyDataSetChanged()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.addItemDecoration(BottomItemDecoration(69.dp2px()))
    }
}
