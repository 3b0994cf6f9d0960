/*
 * Shows one video item inside an image-viewer pager: it plays the item's video through a player
 * owned by this fragment and offers a like button with an animation. The base class supplies the
 * current item (openImageUrl), the position, the click listeners and the load flag; the getters
 * below hand it views from the binding. Playback starts once two things are true: the cover load
 * has finished and the fragment is resumed. Whichever happens second triggers it. onPause pauses
 * the player, onDestroyView releases it, and selecting another page stops it. Player callbacks
 * switch binding.e and binding.f on and off to match the playback state.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.util.LogUtil
import com.flyjingfish.openimagelib.BaseImageFragment
import com.flyjingfish.openimagelib.photoview.PhotoView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentOpenVideoBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.InfoVideo
import com.prinerix.ailover.msg.voice.player.PlayerRegistry
import com.prinerix.ailover.msg.voice.player.VoicePlayer
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate

class OpenVideoFragment : BaseImageFragment<ProgressBar>() {
    private val TAG = "OpenVideoFragment"
    private lateinit var binding: FragmentOpenVideoBinding

    /**
     * Null until playVideo runs and null again after onDestroyView, so every ?. call on it does
     * nothing before playback starts.
     */
    private var currentPlayer: VoicePlayerDelegate? = null

    /**
     * Scoped to this fragment and created lazily, on the first like tap.
     */
    private val mViewModel: AiInfoViewModel by lazy {
        ViewModelProvider(this).get(AiInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view getters below read binding, so the base class must not call them before this
        // assignment.
        binding = FragmentOpenVideoBinding.inflate(inflater)
        return binding.root
    }

    override fun getSmallCoverImageView(): PhotoView {
        return binding.c
    }

    override fun getPhotoView(): PhotoView {
        return binding.g
    }

    override fun getItemClickableView(): View {
        return binding.g
    }

    override fun getLoadingView(): ProgressBar {
        return binding.f
    }

    /**
     * Passed unchanged to likeVideo; nothing in this class assigns it, so it stays null unless it
     * is set from outside.
     */
    var currentVideoId: Long? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = openImageUrl
        // Only InfoVideo items get the like, play/pause and page-change wiring; any other item is
        // shown without these listeners.
        if (item is InfoVideo) {
            val info = item
            // The like view's selected state starts out matching the item's isLike flag.
            binding.d.isSelected = info.isLike
            val callback = object : SVGACallback {
                override fun onPause() {

                }

                override fun onFinished() {
                    // Shows the like view again after onComplete below hid it for the length of
                    // the animation.
                    binding.d.visibility = View.VISIBLE
                }

                override fun onRepeat() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            }
            binding.h.callback = callback
            binding.d.setOnSafeClickListener {
                // The animation plays only when the item is not yet liked, so an unlike tap skips
                // straight to likeVideo. Decoding completes asynchronously, so likeVideo runs on
                // every tap without waiting for the animation.
                if (!info.isLike) {
                    SVGAParser.Companion.shareParser().decodeFromAssets(
                        "like.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                binding.h.setImageDrawable(drawable)
                                binding.h.startAnimation()
                                binding.d.visibility = View.INVISIBLE
                            }

                            override fun onError() {
                            }
                        })
                }
                val videoId = currentVideoId
                // Inside the callback, every registered item click listener is told about the
                // current item and its position.
                mViewModel.likeVideo(info, videoId) {
                    it.isSelected = info.isLike
                    onItemClickListeners?.forEach {
                        it.onItemClick(this, openImageUrl, showPosition)
                    }
                }
            }
            binding.i.setOnSafeClickListener {
                // Toggles playback; it does nothing while no player exists yet.
                if (currentPlayer?.isPlaying() == true) {
                    currentPlayer?.pause()
                } else if (currentPlayer?.isPlaying() != true) {
                    currentPlayer?.play()
                }
            }

            addOnSelectMediaListener( { url, index ->
                    LogUtil.info("addOnSelectMediaListener: ${openImageUrl == url}${index}")
                    // Another page becoming selected stops this page's player, but the player is
                    // kept and is not released.
                    if (openImageUrl != url) {
                        currentPlayer?.stop()
                    }
            })
        }
    }

    override fun onDestroyView() {
        // Releasing the player and clearing the field means a recreated view gets a fresh player
        // from playVideo in onResume.
        currentPlayer?.release()
        currentPlayer = null
        super.onDestroyView()
        LogUtil.info("onDestroyView: ${(openImageUrl).videoUrl}", TAG)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.info("onPause: ${(openImageUrl).videoUrl}", TAG)

        // The player is kept so that onResume can continue it with play().
        currentPlayer?.pause()
    }

    override fun loadImageFinish(isItemHasSize: Boolean) {
        // This flag gates onResume; until it is set, onResume returns early.
        isLoadSuccess = true
        LogUtil.info("loadImageFinish: ${(openImageUrl).videoUrl}")
        // When loading finishes before the fragment is resumed, playback is left to onResume,
        // which sees isLoadSuccess already true and creates the player there.
        if (this.isResumed) {
            playVideo((openImageUrl).videoUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.info("onResume: ${(openImageUrl).videoUrl}${currentPlayer?.isPaused()}", TAG)

        // isLoadSuccess is set to true in loadImageFinish, so onResume does nothing until the image load has finished;
        // playback then starts from loadImageFinish if the fragment is already resumed.
        if (!isLoadSuccess) {
            // isLoadSuccess=true前提 当前View已加载完成
            return
        }
       // Worked cases: on the first resume after loading there is no player, so playVideo runs;
       // when returning from onPause, isPaused is true, so play() resumes; in any other case the
       // existing player is given the URL again.
       if (currentPlayer ==null) {
           playVideo((openImageUrl).videoUrl)
       } else{
           if (currentPlayer?.isPaused()==true) {
               currentPlayer?.play()
           } else {
               currentPlayer?.setDataSource((openImageUrl).videoUrl)
           }
       }
    }

    private fun playVideo(url: String) {
        // Without an attached context no player is created, and currentPlayer keeps its previous
        // value.
        val context = this.context ?: return

        // 释放旧播放器
        currentPlayer?.release()
        // binding.i is made visible before setVideoTextureView below attaches the player to it.
        binding.i.isVisible = true
        // Each call creates an unmanaged player of its own; the old one was released above.
        currentPlayer = PlayerRegistry.createPlayer(context, managed = false).also { player ->
            player.setListener(object : VoicePlayer.PlayerListenerAdapter() {
                override fun onError(e: Exception) {
                    LogUtil.info("IMediaPlayer onError: ${(openImageUrl).videoUrl}", TAG)

                    // Error, completion and pause all leave the same state: binding.e shown and
                    // binding.f hidden.
                    binding.e.isVisible = true
                    binding.f.isVisible = false
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                    LogUtil.info("IMediaPlayer onSizeChanged: ${(openImageUrl).videoUrl}", TAG)

                    // The constraints are cloned from binding.b so that only the ratio changes;
                    // for example, a 1280x720 video sets the ratio "1280:720" on R.id.textureView.
                    val cs = ConstraintSet().apply {
                        clone(binding.b)
                        setDimensionRatio(R.id.textureView, "$width:$height")
                    }
                    cs.applyTo(binding.b)
                }

                override fun onCompletion() {
                    LogUtil.info("IMediaPlayer onEnded: ${(openImageUrl).videoUrl}", TAG)

                    binding.e.isVisible = true
                    binding.f.isVisible = false
                }

                override fun onStart() {
                    LogUtil.info("IMediaPlayer onStart: ${openImageUrl.videoUrl}", TAG)
                    binding.e.isVisible = false
                }

                override fun onPause() {
                    LogUtil.info("IMediaPlayer onPause: ${openImageUrl.videoUrl}", TAG)

                    binding.e.isVisible = true
                    binding.f.isVisible = false
                }

                override fun onReady() {
                    LogUtil.info("IMediaPlayer onRenderedFirstFrame: ${openImageUrl.videoUrl}", TAG)

                    binding.f.isVisible = false
                    // The first rendered frame hides both views.
                    binding.e.isVisible = false
                }

                override fun onBuffering() {
                    // show loading only while the play icon is hidden
                    if (binding.e.visibility == View.GONE) {
                        binding.f.isVisible = true
                    }
                }
            })
            player.setVideoTextureView(binding.i)
            // The listener and texture view are set before the data source, so events from loading
            // the URL reach the handlers above.
            player.setDataSource(url)
            player.setRepeatEnabled(true)
        }
    }

}
