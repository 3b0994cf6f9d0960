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

    private var currentPlayer: VoicePlayerDelegate? = null

    private val mViewModel: AiInfoViewModel by lazy {
        ViewModelProvider(this).get(AiInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpenVideoBinding.inflate(inflater)
        return binding.root
    }

    override fun b0(): PhotoView {
        return binding.c
    }

    override fun a0(): PhotoView {
        return binding.g
    }

    override fun Y(): View {
        return binding.g
    }

    override fun Z(): ProgressBar {
        return binding.f
    }

    var currentVideoId: Long? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = k
        if (item is InfoVideo) {
            val info = item
            binding.d.isSelected = info.isLike
            val callback = object : SVGACallback {
                override fun onPause() {

                }

                override fun onFinished() {
                    binding.d.visibility = View.VISIBLE
                }

                override fun onRepeat() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            }
            binding.h.callback = callback
            binding.d.setOnSafeClickListener {
                // The like animation runs only when liking, not unliking; binding.d is hidden
                // while it plays and shown again in onFinished.
                if (!info.isLike) {
                    SVGAParser.Companion.shareParser().decodeFromAssets(
                        "like.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                binding.h.setImageDrawable(drawable)
                                binding.h.y()
                                binding.d.visibility = View.INVISIBLE
                            }

                            override fun onError() {
                            }
                        })
                }
                // currentVideoId is read once here, so the request uses the value current at click
                // time.
                val videoId = currentVideoId
                mViewModel.likeVideo(info, videoId) {
                    it.isSelected = info.isLike
                    b_3?.forEach {
                        it.a(this, k, l)
                    }
                }
            }
            binding.i.setOnSafeClickListener {
                // A null player makes both branches do nothing, so the click is ignored until
                // playVideo has created one.
                if (currentPlayer?.isPlaying == true) {
                    currentPlayer?.pause()
                } else if (currentPlayer?.isPlaying != true) {
                    currentPlayer?.play()
                }
            }

            m( { url, index ->
                    LogUtil.i("addOnSelectMediaListener: ${k == url}${index}")
                    // When another item is selected the player is stopped, not released; onResume
                    // can later restart it through setDataSource.
                    if (k != url) {
                        currentPlayer?.stop()
                    }
            })
        }
    }

    override fun onDestroyView() {
        // The player is released before super.onDestroyView while binding still refers to the
        // views it renders into.
        currentPlayer?.release()
        currentPlayer = null
        super.onDestroyView()
        LogUtil.i("onDestroyView: ${(k).videoUrl}", TAG)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i("onPause: ${(k).videoUrl}", TAG)

        currentPlayer?.pause()
    }

    override fun o0(isItemHasSize: Boolean) {
        p = true
        LogUtil.i("loadImageFinish: ${(k).videoUrl}")
        // When loading finishes before the fragment is resumed, playback is left to onResume,
        // which sees p already true and creates the player there.
        if (this.isResumed) {
            playVideo((k).videoUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i("onResume: ${(k).videoUrl}${currentPlayer?.isPaused}", TAG)

        // p is set to true only in o0, so onResume does nothing until the image load has finished;
        // playback then starts from o0 if the fragment is already resumed.
        if (!p) {
            // p=true前提 当前View已加载完成
            return
        }
       if (currentPlayer ==null) {
           playVideo((k).videoUrl)
       } else{
           // A paused player resumes from where it stopped; any other existing player is given the
           // URL again through setDataSource instead of being rebuilt.
           if (currentPlayer?.isPaused==true) {
               currentPlayer?.play()
           } else {
               currentPlayer?.setDataSource((k).videoUrl)
           }
       }
    }

    private fun playVideo(url: String) {
        val context = this.context ?: return

        // 释放旧播放器
        currentPlayer?.release()
        binding.i.isVisible = true
        // createPlayer may return null, leaving currentPlayer null; onResume will then try
        // playVideo again on the next resume.
        currentPlayer = PlayerRegistry.instance.createPlayer(context, autoPlay = false)?.also { player ->
            player.listener=object : VoicePlayer.PlayerListenerAdapter() {
                override fun onError2(e: Exception) {
                    LogUtil.i("IMediaPlayer onError: ${(k ).videoUrl}", TAG)

                    binding.e.isVisible = true
                    binding.f.isVisible = false
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                    LogUtil.i("IMediaPlayer onSizeChanged: ${(k ).videoUrl}", TAG)

                    val cs = ConstraintSet().apply {
                        clone(binding.b)
                        // The ratio is written as "width:height", so a 1920x1080 video gives
                        // "1920:1080" and the texture view keeps that shape within binding.b.
                        setDimensionRatio(R.id.textureView, "$width:$height")
                    }
                    cs.applyTo(binding.b)
                }

                override fun onEnded() {
                    LogUtil.i("IMediaPlayer onEnded: ${(k ).videoUrl}", TAG)

                    binding.e.isVisible = true
                    binding.f.isVisible = false
                }

                override fun onStart() {
                    LogUtil.i("IMediaPlayer onStart: ${k.videoUrl}", TAG)
                    binding.e.isVisible = false
                }

                override fun onPause() {
                    LogUtil.i("IMediaPlayer onPause: ${k.videoUrl}", TAG)

                    binding.e.isVisible = true
                    binding.f.isVisible = false
                }

                override fun onReady() {
                    LogUtil.i("IMediaPlayer onRenderedFirstFrame: ${k.videoUrl}", TAG)

                    binding.f.isVisible = false
                    binding.e.isVisible = false
                }

                override fun onBuffering() {
                    // show loading only while the play icon is hidden
                    if (binding.e.visibility == View.GONE) {
                        binding.f.isVisible = true
                    }
                }
            }
            player.videoTextureView = binding.i
            player.setDataSource(url)
            // Repeat is on, so onEnded and the play icon it shows are not expected in normal
            // looping playback.
            player.setRepeatEnabled(true)
        }
    }

}
