/*
 * Shows an AI profile's videos and gallery images in one RecyclerView list, and opens the tapped
 * entry in a full-screen OpenImage viewer. The observer on mViewModel.aiInfo rebuilds the photos
 * list with videos first and gallery items after them. That same list is handed to both the
 * adapter and the viewer, so an adapter position is also the viewer index. Taps arrive from the
 * two binders as a which code: 1 opens the viewer, and 2 sends a like through the ViewModel and
 * rebinds that row with the "like" payload. Once the fragment is attached, the ViewModel comes
 * from the host activity, so aiInfo is shared with anything else using that activity's
 * AiInfoViewModel.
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
import com.flyjingfish.openimagelib.enums.MoreViewShowType
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.transformers.ScaleInTransformer
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoListBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.info.model.Gallery
import com.prinerix.ailover.info.model.InfoVideo
import com.flyjingfish.openimagelib.beans.CloseParams

class AiInfoPhotoListFragment : BaseFragment<AiInfoViewModel, FragmentAiInfoPhotoListBinding>() {
    /**
     * Holds the videos followed by the gallery items. It is passed both to adapter.items and to
     * setImageUrlList, so both see the same entries in the same order; rebuild it only in the
     * observer to keep them in step.
     */
    val photos = ArrayList<OpenImageUrl>()

    val adapter = MultiTypeAdapter().apply {
        // The 1 given to InfoPhotoItemViewBinder matches the 1 given to likeGallery and setType in
        // this fragment; a tap does nothing while aiInfo has no value.
        register(Gallery::class.java, InfoPhotoItemViewBinder(1) { which, item, position ->
            mViewModel.aiInfo.value?.let {
                when (which) {
                    1 -> openPhotoViewer(position, it)
                    2 -> mViewModel.likeGallery(item, 1) {
                        notifyItemChanged(position, "like")
                    }
                    else -> {}
                }
            }
        })
        register(InfoVideo::class.java, InfoVideoItemViewBinder { which, item, position ->
            mViewModel.aiInfo.value?.let {
                when(which){
                    1->{
                        openPhotoViewer(position, it)
                    }
                    2->{
                        mViewModel.likeVideo(item){
                            notifyItemChanged(position,"like")
                        }
                    }
                    else->{}
                }
            }
        })
    }

    /**
     * Builds a new viewer for each tap from the current photos list, and position must index into
     * that list. For example, with two videos and three gallery images, tapping the first gallery
     * row passes 2.
     */
    fun openPhotoViewer(position:Int,aiInfoData: AiInfoData){
        OpenImage.with(this)
            .setOpenImageStyle(R.style.MyAppPhotosTheme)
            .setNoneClickView()
            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_INSIDE, true) //设置图片居中显示，代表图的缩放展示方式
            .setImageUrlList(photos) //设置图片集合
            .setClickPosition(position)   //设置显示哪一个下标的图的索引
            .setShowClose(CloseParams().apply {
                setCloseSrc(R.drawable.btn_back_white)
                setMoreViewShowType(MoreViewShowType.BOTH)
                setCloseLayoutParams(FrameLayout.LayoutParams(25.dp2px(), 20.dp2px()).apply {
                    // The back button sits 11dp below the value from BarUtils.getStatusBarHeight(), so it follows that
                    // offset instead of a fixed top.
                    topMargin = BarUtils.getStatusBarHeight() + 11.dp2px()
                    leftMargin = 10.dp2px()
                })
            }) //设置返回按钮

            .setErrorResId(com.ahyeah.wonderfulapps.R.drawable.img_err)
            .addPageTransformer(ScaleInTransformer())   //设置已打开和关闭的Fragment转场动画，这里使用的是ScaleInTransformer转场动画
            .setImageFragmentCreate {
                return@setImageFragmentCreate buildImageFragment(aiInfoData)
            }
            .setVideoFragmentCreate {
                return@setVideoFragmentCreate buildVideoFragment(aiInfoData)
            }
            .setOnItemClickListener { baseInnerFragment, openImageUrl, i ->
                onLikeChanged(baseInnerFragment, openImageUrl, i)
            }//点赞后刷新列表项
            .show()
    }

    private fun buildImageFragment(aiInfoData: AiInfoData):BaseImageFragment<*>{
        return OpenImgFragment().apply {
            setType(1)
            setMid(aiInfoData.mid)
        }
    }

    /**
     * Video pages get the profile's mid as currentVideoId, not an id taken from the tapped video.
     */
    private fun buildVideoFragment(aiInfoData: AiInfoData):BaseImageFragment<*>{
        return OpenVideoFragment().apply {
            currentVideoId = aiInfoData.mid
        }
    }

    private fun onLikeChanged(
        baseInnerFragment: BaseInnerFragment,
        openImageUrl: OpenImageUrl,
        position: Int
    ){
        // Only the position is used. It lines up with the adapter row because the viewer shows the
        // same photos list in the same order.
        adapter.notifyItemChanged(position,"like")
    }

    override fun createViewModel(): AiInfoViewModel {
        // Before the fragment is attached there is no activity to scope the ViewModel to, so the
        // base class creates it.
        return if(activity == null)
            super.createViewModel()
        else
            ViewModelProvider(requireActivity()).get(
                getViewModelClass(
                    this
                ) as Class<AiInfoViewModel>
            )
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aiInfo.observe(this){
            // Clearing first keeps repeated aiInfo emissions from appending the same entries
            // again; the full redraw below then shows the rebuilt list.
            photos.clear()
            it.videos?.let { it1 ->
                photos.addAll(it1)
            }
            photos.addAll(it.gallery)
            adapter.items = photos
            adapter.notifyDataSetChanged()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.addItemDecoration(BottomItemDecoration(69.dp2px()))
    }
}
