/*
 * Plays one video from the videoUrl argument in a VideoView. The URL passes through
 * ImageLoaderUtil.resolveUrl before it is parsed, and playback starts as soon as the player is
 * prepared. A system MediaController anchored to the view provides play and seek controls.
 * Playback pauses in onPause and is stopped when the view is destroyed.
 */
package com.prinerix.ailover.set.fragment

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.databinding.FragmentVideoPlayBinding
import com.prinerix.ailover.base.BaseFragment

/**
 * 播放反馈里的视频（参数 videoUrl，相对地址按图片地址补全），带系统播放控制条，离开页面时停止。
 */
class VideoPlayFragment : BaseFragment<BaseViewModel, FragmentVideoPlayBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Without a URL the player is never configured and shows nothing.
        val url = arguments?.getString("videoUrl") ?: return
        val videoView = mDatabind.videoView
        videoView.setMediaController(MediaController(hostActivity).apply { setAnchorView(videoView) })
        videoView.setVideoURI(Uri.parse(ImageLoaderUtil.resolveUrl(url)))
        videoView.setOnPreparedListener { it.start() }
    }

    override fun onPause() {
        super.onPause()
        mDatabind.videoView.pause()
    }

    override fun onDestroyView() {
        mDatabind.videoView.stopPlayback()
        super.onDestroyView()
    }
}
