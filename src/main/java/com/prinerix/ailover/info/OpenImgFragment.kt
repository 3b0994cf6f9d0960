/*
 * Builds one page of the OpenImage viewer in code: a full-screen PhotoView, a centred ProgressBar,
 * and a like button at the bottom end with an SVGA animation layer under it. The base class loads
 * the image through the get*View overrides. type and mid live only in fields and must be set
 * through setType and setMid before the page runs, because likeGallery reads them. Only Gallery
 * items show the button. A like plays the animation, sends the request, and after the callback
 * updates the button and notifies the viewer's item click listeners.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.util.dp2px
import com.flyjingfish.openimagelib.BaseImageFragment
import com.flyjingfish.openimagelib.photoview.PhotoView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.Gallery

/**
 * 相册大图页：显示图片，右下角可点赞。type 1 为日常相册，2 为私密相册（点赞时作为 imgType 发送），
 * mid 为图片所属 AI。点赞成功后通知查看器的点击监听，列表据此刷新该项。
 */
class OpenImgFragment : BaseImageFragment<ProgressBar>() {

    /**
     * Defaults to 1, the daily album.
     */
    private var type = 1
    /**
     * Stays null until setMid is called and is passed to likeGallery as it is.
     */
    private var mid: Long? = null

    private lateinit var photoView: PhotoView
    private lateinit var loadingView: ProgressBar
    private lateinit var ivLike: ImageView
    private lateinit var svgaLike: SVGAImageView

    /**
     * Scoped to this page fragment, so each image page gets its own AiInfoViewModel.
     */
    private val mViewModel: AiInfoViewModel by lazy {
        ViewModelProvider(this).get(AiInfoViewModel::class.java)
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setMid(mid: Long) {
        this.mid = mid
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val root = FrameLayout(context)
        photoView = PhotoView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        root.addView(photoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        loadingView = ProgressBar(context)
        // Children added later draw on top, so the order is photo, then loading spinner, then
        // animation, then button.
        root.addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        svgaLike = SVGAImageView(context)
        root.addView(svgaLike, FrameLayout.LayoutParams(80.dp2px(), 80.dp2px(), Gravity.END or Gravity.BOTTOM).apply {
            bottomMargin = 40.dp2px()
        })
        ivLike = ImageView(context).apply {
            setImageResource(R.drawable.selector_info_photo_like)
            contentDescription = getString(R.string.home_like)
        }
        // The 40dp button sits 20dp from the right and 60dp from the bottom. Its centre is
        // therefore 40dp from the right and 80dp from the bottom, which is also the centre of the
        // 80dp animation view placed at margin 40.
        root.addView(ivLike, FrameLayout.LayoutParams(40.dp2px(), 40.dp2px(), Gravity.END or Gravity.BOTTOM).apply {
            rightMargin = 20.dp2px()
            bottomMargin = 60.dp2px()
        })
        return root
    }

    /**
     * The small cover, the photo and the clickable view are all the same PhotoView.
     */
    override fun getSmallCoverImageView(): PhotoView = photoView

    override fun getPhotoView(): PhotoView = photoView

    override fun getItemClickableView(): View = photoView

    override fun getLoadingView(): ProgressBar = loadingView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = openImageUrl
        if (item !is Gallery) {
            // 只有相册图片可以点赞
            ivLike.visibility = View.GONE
            return
        }
        // The button's selected state mirrors the item's like flag when the page opens.
        ivLike.isSelected = item.isLike
        // 动画播放时隐藏点赞按钮，结束后再显示
        svgaLike.callback = object : SVGACallback {
            override fun onPause() {
            }

            // When the single loop ends, the button that was hidden while the animation played is
            // shown again.
            override fun onFinished() {
                ivLike.visibility = View.VISIBLE
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        ivLike.setOnSafeClickListener {
            // The animation plays only when liking, not when unliking.
            if (!item.isLike) {
                // The animation is decoded from assets on every like. It plays once, and the
                // button is made INVISIBLE so it keeps its place. If decoding fails, nothing plays
                // and the button stays visible.
                SVGAParser.shareParser().decodeFromAssets("like.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaLike.setImageDrawable(SVGADrawable(videoItem))
                        svgaLike.loops = 1
                        svgaLike.startAnimation()
                        ivLike.visibility = View.INVISIBLE
                    }

                    override fun onError() {
                    }
                })
            }
            // The request starts without waiting for the animation. The callback reads item.isLike
            // again, so the button shows whatever state likeGallery left on the item.
            mViewModel.likeGallery(item, type, mid) {
                ivLike.isSelected = item.isLike
                // 通知列表刷新该项的点赞状态
                onItemClickListeners.forEach { listener ->
                    listener.onItemClick(this, openImageUrl, showPosition)
                }
            }
        }
    }
}
