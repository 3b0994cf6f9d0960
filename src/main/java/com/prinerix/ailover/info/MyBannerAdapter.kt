/*
 * Feeds a mixed list of image URLs and BannerVideo entries to a Banner. Strings are shown as
 * top-cropped images, and videos play through a muted player drawn on a texture view. Playback is
 * driven from outside: startPlay and stopPlay toggle the shared playing flag and act on
 * currentVideoHolder. A ViewPager2 page callback pauses every known video holder and promotes the
 * one at the newly selected position. Holders are remembered in holderMap by adapter position as
 * they bind, which is how page changes and releaseAllHolders find them. Each video plays up to
 * twice and reports START, STOP or STOP_MANUAL to playListener.
 */
package com.prinerix.ailover.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ahyeah.wonderfulapps.R
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.logInfo
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.databinding.ItemBannerInfoVideoBinding
import com.prinerix.ailover.msg.voice.player.PlayerRegistry
import com.prinerix.ailover.msg.voice.player.VoicePlayer
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate
import com.prinerix.ailover.view.TopCropImageView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder
import media.BannerVideo
import java.util.HashMap

/**
 * The adapter attaches itself to banner and registers its page callback during construction, so
 * creating an instance is enough to install it.
 */
class MyBannerAdapter(
    val banner: Banner<Any, BannerAdapter<Any, *>>,
    list: List<Any>,
    val playListener: (PlayState) -> Unit,
) :
    BannerAdapter<Any, RecyclerView.ViewHolder>(list) {
    private val tag = "MyBannerAdapter"
    private var imageViewType = 0
    private val videoViewType = 1
    /**
     * True between startPlay and stopPlay; only then do binds and page changes start a video.
     */
    private var playing = false
    /**
     * The video holder that startPlay, stopPlay, pausePlayback and resumePlayback act on. It is
     * set to the first video bound while it is empty, or to the video on the selected page.
     */
    private var currentVideoHolder: BannerVideoHolder? = null
    /**
     * Maps absoluteAdapterPosition to the last holder bound there; a later bind at the same
     * position replaces the entry.
     */
    private val holderMap: HashMap<Int, RecyclerView.ViewHolder> = HashMap()

    enum class PlayState {
        START, STOP, STOP_MANUAL
    }


    init {
        // 设置适配器
        banner.setAdapter(this)
        registerPageListener()

    }

    /**
     * The choice goes by the real data type: a BannerVideo gives 1 and anything else gives 0,
     * which onCreateHolder turns into a video holder or a TopCropImageView holder.
     */
    override fun getItemViewType(position: Int): Int {
        val realData = getRealData(position)
        return if (realData is BannerVideo) {
            videoViewType
        } else {
            imageViewType
        }
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder, data: Any?, position: Int, size: Int
    ) {

        "onBindView: $position -- ${holder.absoluteAdapterPosition}  --  $holder  $this ".logInfo(tag)
        holderMap.put(holder.absoluteAdapterPosition, holder)
        if (data != null) {
            if (holder is BannerImageHolder) {
                // Only String data is loaded, after resolveUrl; any other type is logged and shown
                // as the error drawable.
                if (data is String) {
                    val res = ImageLoaderUtil.resolveUrl(data)
                    ImageLoaderUtil.loadImageWithOptions(
                        holder.imageView,
                        res
                    )
                } else {
                    "未处理 ${data::class.java}".logError(tag)

                    holder.imageView.setImageResource(R.drawable.img_err)
                }
            } else if (holder is BannerVideoHolder) {
                if (data is BannerVideo) {
                    holder.bind(data)

                    // Autoplay on bind happens once: the first video bound while playing is
                    // started and autoPlayPending is cleared. After that, binds only fill
                    // currentVideoHolder if it is empty.
                    if (playing && autoPlayPending) {
                        autoPlayPending = false
                        // 自动播放第一个视频
                        currentVideoHolder?.pause()
                        holder.play()
                        currentVideoHolder = holder
                    } else {
                        if (currentVideoHolder == null) currentVideoHolder = holder
                    }
                } else {
                    "未处理 ${data::class.java}".logError(tag)
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == videoViewType) {
            val binding = ItemBannerInfoVideoBinding.bind(
                (LayoutInflater.from(parent.context)).inflate(
                    com.torletor.chatbot.R.layout.item_banner_info_video, parent, false
                )
            )
            return BannerVideoHolder(binding)
        } else {
            val ivBanner = TopCropImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return BannerImageHolder(ivBanner)
        }
    }

    /**
     * Consumed by the first bind that autoplays a video in onBindView.
     */
    private var autoPlayPending = true

    /**
     * pausePlayback and resumePlayback go straight to the player and leave paused, repeatCount and
     * the playing flag untouched, so a later play() still sees the holder's earlier state.
     */
    fun pausePlayback() {
        currentVideoHolder?.let {
            it.player?.pause()
        }
    }

    fun resumePlayback() {
        currentVideoHolder?.let {
            it.player?.play()
        }
    }

    fun registerPageListener() {
        banner.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Starts at 0, so a first selection of page 0 changes nothing, and a selection equal
            // to the last one is ignored too.
            var lastPosition = 0
            override fun onPageSelected(position: Int) {
                "onPageSelected  $position  ${lastPosition} ${playing}".logInfo(tag)
                if (lastPosition != position){
                    // 停止当前视频
                    currentVideoHolder?.pause()
                    this@MyBannerAdapter.currentVideoHolder = null
                    // Every remembered video holder is paused, not only the current one, so
                    // afterwards at most the selected page's video runs.
                    holderMap.keys.forEach {
                        val holder = holderMap[it]
                        if (holder is BannerVideoHolder) { // 处理视频播放
                            holder.pause()
                        }
                    }
                    // The selected position is looked up directly in holderMap. If that page has
                    // not been bound yet, or holds an image, currentVideoHolder stays null.
                    val holder1 = holderMap[position]
                    if (holder1 is BannerVideoHolder) { // 处理视频播放
                        if (playing) holder1.play()
                        currentVideoHolder = holder1
                    }
                }
                lastPosition = position
            }
        })
    }

    /**
     * Releases the players of all remembered video holders; the holders stay in holderMap, and a
     * later bind or play rebuilds their players through preparePlayer.
     */
    fun releaseAllHolders() {
        holderMap.keys.forEach {
            val holder = holderMap[it]
            if (holder is BannerVideoHolder) { // 处理视频播放
                holder.release()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // 处理视频播放
        if (holder is BannerVideoHolder) { // 处理视频播放
            // The player is dropped here. The next bind or play creates a new one through
            // preparePlayer.
            holder.release()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Sets playing before touching the holder, so later binds and page changes also start videos.
     * With no current holder, only the flag changes.
     */
    fun startPlay() {
        "startPlay  $currentVideoHolder".logInfo(tag)
        playing = true
        currentVideoHolder?.let {
            it.play()
        }
    }

    fun stopPlay() {
        "stopPlay $currentVideoHolder".logInfo(tag)
        playing = false
        currentVideoHolder?.let {
            it.pause()
        }
    }

    /**
     * Wraps one video page. The player is created lazily and kept until release, data holds the
     * page's BannerVideo, and paused together with repeatCount decides what happens when a run
     * completes.
     */
    inner class BannerVideoHolder(val vb: ItemBannerInfoVideoBinding) :
        RecyclerView.ViewHolder(vb.root) {
        var player: VoicePlayerDelegate? = null
        var data: BannerVideo? = null
        var repeatCount = 0
        val maxPlayTimes = 2
        var paused = true
        /**
         * The player is created and configured only when it is null. The texture view is attached
         * on every call, so a bind or play after release or recycling reconnects the output.
         */
        fun preparePlayer() {
            if (player == null) {
                player = PlayerRegistry.createPlayer(itemView.context, false)
                player?.let { player ->
                    player.setListener(object : VoicePlayer.PlayerListenerAdapter() {
                        override fun onCompletion() {
                            "onEnded: $repeatCount  ${maxPlayTimes} -- ${paused} --  ${this@BannerVideoHolder}".logInfo(
                                tag
                            )
                            vb.loading.isVisible = false

                            // Worked case: play() resets repeatCount to 0, and the first
                            // completion makes it 1, below maxPlayTimes 2, so the same URL is set
                            // again. The second completion makes it 2 and reports STOP. A
                            // completion after pause() reports STOP_MANUAL instead.
                            repeatCount += 1
                            if (paused) {
                                playListener.invoke(PlayState.STOP_MANUAL)
                            } else {
                                if (repeatCount < maxPlayTimes) {
                                    //播放
                                    data?.videoUrl?.let {
                                        ImageLoaderUtil.resolveUrl(it)?.let { resolveUrl ->
                                            this@BannerVideoHolder.player?.setDataSource(resolveUrl)
                                        }
                                    }
                                } else if (repeatCount == maxPlayTimes) {
                                    playListener.invoke(PlayState.STOP)
                                } else {
                                    playListener.invoke(PlayState.STOP_MANUAL)
                                }
                            }

                        }

                        override fun onBuffering() {

                        }

                        override fun onStart() {
                            "onStart: ".logInfo(
                                tag
                            )

                        }

                        override fun onReady() {
                            "onRenderedFirstFrame: ".logInfo(
                                tag
                            )
                            vb.loading.isVisible = false
                        }

                        override fun onPause() {
                            "onPause: ".logInfo(
                                tag
                            )
                            vb.loading.isVisible = false
                        }

                        override fun onVideoSizeChanged(width: Int, height: Int) {
                            vb.textureView.setVideoSize(width, height)
                        }

                        // 播放错误的回调
                        override fun onError(e: Exception) {
                            "onError: ".logInfo(tag)
                            vb.loading.isVisible = false
                        }
                    })
                }
                // Banner videos are muted; the volume is set once, right after creation.
                player?.setVolume(0f)
            }
            player?.setVideoTextureView(vb.textureView)
        }

        fun bind(data: BannerVideo) {
            this.data = data
            ImageLoaderUtil.loadImageWithOptions(
                vb.ivCover,
                ImageLoaderUtil.resolveUrl(data.coverUrl)
            )
            preparePlayer()
        }

        fun play() {
            // A holder that is already playing ignores further calls, so repeated startPlay or
            // page events neither restart the video nor reset the count.
            if (!paused) return
            preparePlayer()
            repeatCount = 0
            paused = false
            playListener.invoke(PlayState.START)
            data?.videoUrl?.let {
                ImageLoaderUtil.resolveUrl(it)?.let { resolveUrl ->
                    player?.setDataSource(resolveUrl)
                }
            }
        }

        /**
         * paused is set before stopping; onCompletion reads it and reports STOP_MANUAL instead of
         * replaying.
         */
        fun pause() {
            // 停止播放
            paused = true
            player?.stop()
        }

        /**
         * Order: detach the listener, stop, release, then drop the reference so the next
         * preparePlayer builds a fresh player with a new listener. paused is not changed here.
         */
        fun release() {
            player?.setListener(null)
            player?.stop()
            player?.release()
            player = null
        }


    }


}
