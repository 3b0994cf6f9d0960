/*
 * Plays a list of muted videos one at a time, each drawn into its own texture view.
 * updateVideoList is the entry point: it creates the player on first use and either keeps the
 * running video when the new list's first item matches it, or resets and starts from index 0.
 * After that the player's onReady callback drives playback, counting each ready as a play and
 * choosing to replay or advance, while lifecycle events pause, resume and stop it. The companion's
 * currentUrl shares the playing URL with other code.
 */
package com.prinerix.ailover.util

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zenlenix.lib.base.BaseApp
import com.prinerix.ailover.msg.voice.player.PlayerRegistry
import com.prinerix.ailover.msg.voice.player.VoicePlayer
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate
import com.prinerix.ailover.msg.widget.CenterCropTextureView

class VideoPlayerManager : LifecycleObserver {

    private val TAG = VideoPlayerManager::class.java.simpleName

    private val playlist = mutableListOf<VideoItem>()
    /**
     * -1 means no item is selected; getNextIndex then returns 0.
     */
    private var currentIndex = -1

    var maxPlayCount = 2 // 每个视频最多播放次数
    /**
     * Reset to 0 each time playNextVideo selects an item.
     */
    private var playCount = 0

    private var player: VoicePlayerDelegate? = null

    private var currentItem: VideoItem? = null

    // 播到最后一个之后回到第一个
    private fun getNextIndex(): Int {
        // With 3 items, index 2 wraps to 0; an empty list gives -1, which playNextVideo treats as
        // nothing to play.
        return when {
            playlist.isEmpty() -> -1
            currentIndex == -1 -> 0
            currentIndex < playlist.size - 1 -> currentIndex + 1
            else -> 0
        }
    }

    private fun initPlayer() {
        // Only one player exists until release clears it.
        if (player != null) return
        player = PlayerRegistry.createPlayer(BaseApp.instance, false)
        player?.setListener(object : VoicePlayer.PlayerListenerAdapter() {
            override fun onReady() {
                // Readiness after stop or a list reset, with nothing selected, is ignored.
                if (currentIndex == -1) {
                    return
                }

                // With maxPlayCount 2, the first ready restarts the same item and the second moves
                // on.
                playCount++

                // 未达到播放次数上限就重播当前视频，否则切换到下一个
                if (playCount < maxPlayCount) {
                    // Keeps a stale index from reaching the playlist after it has changed.
                    if (playlist.size > 0 && currentIndex < playlist.size && currentIndex >= 0) {
                        playVideo(playlist[currentIndex])
                    }
                } else {
                    playNextVideo()
                }
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                // Hands the decoded size to the current item's view.
                currentItem?.view?.setVideoSize(width, height)
            }

            override fun onStart() {
            }

            override fun onPause() {
            }

            override fun onCompletion() {
            }

            override fun onBuffering() {
            }

            override fun onError(e: Exception) {
            }
        })
        // Volume 0 keeps every video muted.
        player?.setVolume(0f)
    }

    private fun playVideo(item: VideoItem) {
        Log.d(TAG, "play: -------------- $currentIndex")
        currentItem = item

        item.view.visibility = View.VISIBLE

        player?.setVideoTextureView(item.view)
        player?.restart(item.url)
        // Written to the companion field, so every instance overwrites the same value.
        currentUrl = item.url
    }

    // 更新播视频流列表
    fun updateVideoList(list: List<VideoItem>?) {
        // A null or empty list stops playback and clears all state.
        if (list.isNullOrEmpty()) {
            stop()
            return
        }

        initPlayer()

        playlist.clear()
        playlist.addAll(list)


        // 如果第一个视频是原来的就不重新播放了
        if (list[0].view == currentItem?.view && list[0].url == currentItem?.url) {
            // 如果暂停了就继续播放
            if (player?.isPlaying() == false) {
                player?.play()
            }
            return
        }

        // The old item's view is hidden before state is reset.
        currentItem?.view?.visibility = View.GONE

        currentItem = null
        currentIndex = -1
        currentUrl = ""

        // With currentIndex now -1, playNextVideo picks index 0.
        player?.stop()
        playNextVideo()
    }

    private fun playNextVideo() {
        Log.d(TAG, "playNextVideo: --------------")

        val nextIndex = getNextIndex()
        if (nextIndex >= 0) {
            // The old view is hidden only when another index or view takes over, so a view reused
            // by the next item stays visible.
            if (currentIndex != nextIndex || currentItem?.view != playlist[nextIndex].view) {
                currentItem?.view?.visibility = View.GONE
            }

            playCount = 0
            currentIndex = nextIndex
            playVideo(playlist[nextIndex])
        }
    }

    fun release() {
        // The reference is dropped with the player, so a later list makes initPlayer create a new
        // one.
        player?.release()
        player = null
    }

    // 暂停播放
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        Log.d(TAG, "pause: --------------")
        // With no player this does nothing.
        if (player?.isPlaying() == true) {
            player?.pause()
        }
    }

    // 继续播放
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Log.d(TAG, "resume: --------------")
        if (player?.isPlaying() == false) {
            player?.play()
        }
    }

    // Lifecycle event methods take no argument but a LifecycleOwner, so destroy stops through
    // here.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = stop()

    // 停止播放
    fun stop(clear: Boolean = true) {
        Log.d(TAG, "stop: --------------")
        currentItem?.view?.visibility = View.GONE
        // With clear false the playlist and position are kept; the view is only hidden and the
        // player stopped.
        if (clear) {
            playlist.clear()
            currentIndex = -1
            currentItem = null
            // Set to null here, whereas updateVideoList resets it to an empty string.
            currentUrl = null
        }
        player?.stop()
    }


    class VideoItem(var url: String, var view: CenterCropTextureView)


    companion object {
        /**
         * Shared by all instances; the last playVideo call wins.
         */
        var currentUrl: String? = null
    }
}
