/*
 * Plays voice messages one after another from a queue, through one shared instance. Callers fill
 * the queue with reset or appendCompanions. preparePlay takes the head only when the player is
 * idle and the head has a file path. Otherwise it marks the head as loading and waits for a
 * VoiceDownloadedEvent to fill in the path and start it. The player listener keeps the current
 * companion's playing, read and autoPlay flags in step, posts a CompanionUpdatedEvent after each
 * change, and moves to the next queued item when a clip completes.
 */
package com.prinerix.ailover.msg.voice

import android.util.Log
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.voice.player.PlayerRegistry
import com.prinerix.ailover.msg.voice.player.VoicePlayer
import com.prinerix.ailover.msg.voice.viewmodel.IMVoiceMsgCompanion
import com.zenlenix.lib.ext.util.LogUtil
import com.prinerix.ailover.util.RxBus
import event.CompanionUpdatedEvent
import event.VoiceDownloadedEvent
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.LinkedBlockingDeque

class IMVoiceMsgPlayer {
    companion object {
        const val TAG = "IMVoiceMsgPlayer"

        /**
         * Creating the shared instance runs init, which subscribes to download events at once.
         */
        val instance = IMVoiceMsgPlayer()
    }

    /**
     * The player is created on first use with the application context. Repeat is off, so each clip
     * ends with a completion callback that drives the queue forward.
     */
    val mediaPlayer by lazy {
        PlayerRegistry.createPlayer(BaseApp.context.applicationContext).apply {
            setRepeatEnabled(false)
            setListener(object : VoicePlayer.PlayerListenerAdapter() {

                // 用于忽略重复的 onEnded
                var started = false

                // A completion only counts after onStart has set started. It then clears the
                // current item, posts its update and calls preparePlay(true) to play the next
                // queued item. The auto flag is only logged.
                override fun onCompletion() {
                    LogUtil.debug("onEnded() called", "IMVoiceMsgPlayer", true)
                    super.onCompletion()
                    if (!started) {
                        LogUtil.debug("onEnded() called 重复的结束事件 忽略", "IMVoiceMsgPlayer", true)
                        return
                    }
                    started = false
                    currentCompanion?.run {
                        playing = false
                        RxBus.getInstance().post(CompanionUpdatedEvent(this))
                    }
                    currentCompanion = null
                    preparePlay(true)
                }

                // Errors only show a toast. currentCompanion and started are left as they were.
                override fun onError(e: Exception) {
                    super.onError(e)
                    LogUtil.debug("onError() called with: e = ${e.message}", "IMVoiceMsgPlayer", true)
                    ResourceUtils.showToast(R.string.voice_message_play_failed)
                }

                // A pause clears the current item but does not advance the queue. Playback resumes
                // only through reset or a matching download event.
                override fun onPause() {
                    super.onPause()
                    LogUtil.debug("onPause() called", "IMVoiceMsgPlayer", true)
                    currentCompanion?.run {
                        playing = false
                        RxBus.getInstance().post(CompanionUpdatedEvent(this))
                    }
                    currentCompanion = null
                }

                override fun onStart() {
                    super.onStart()
                    started = true
                    LogUtil.debug("onStart() called current: $currentCompanion", "IMVoiceMsgPlayer", true)
                    currentCompanion?.run {
                        playing = true
                        // autoPlay becomes true only for a message still unread (read == 0) when
                        // it starts.
                        autoPlay = read == 0
                        // On the first play of an unread message, read is set to 1 and the record
                        // is written back through the helper.
                        if (read == 0) {
                            read = 1
                            // 更新数据库中信息为已读
                            IMVoiceMsgHelper().insert(this)
                        }
                        RxBus.getInstance().post(CompanionUpdatedEvent(this))
                    }
                }
            })
        }
    }
    /**
     * A concurrent deque whose head is the next item to play.
     */
    private val playQueue = LinkedBlockingDeque<IMVoiceMsgCompanion>()
    /**
     * The item last handed to the player. null means idle, which the download listener checks
     * before it starts the head.
     */
    private var currentCompanion: IMVoiceMsgCompanion? = null
    private var downloadDisposable: Disposable? = null
    var autoPlay = false

    init {
        listenVoiceDownloadedEvent()
    }


    /**
     * Skips the item now playing and any item already queued (by equals), so duplicates are
     * dropped. It queues only and never starts playback.
     */
    fun appendCompanions(list: Collection<IMVoiceMsgCompanion>) {
        list.forEach {
            Log.d(TAG, "append() called")
            if (currentCompanion != it) {
                if (!playQueue.contains(it)) {
                    Log.d(TAG, "append() called append")
                    playQueue.add(it)
                }
            }
        }
    }

    fun disposeIfActive(subscription: Disposable?) {
        if (subscription != null && !subscription.isDisposed) subscription.dispose()
    }

    /**
     * Subscribes only when there is no live subscription. stop disposes it, which is why both
     * reset overloads call this again.
     */
    fun listenVoiceDownloadedEvent() {
        if (downloadDisposable == null || downloadDisposable?.isDisposed == true) {
            downloadDisposable = RxBus.getInstance().toObservable(VoiceDownloadedEvent::class.java)
                .subscribeOn(Schedulers.single())
                .subscribe { event ->
                    LogUtil.debug(
                        "listenVoiceDownloadedEvent() called event: ${event?.companion}, current: $currentCompanion",
                        TAG,
                        true
                    )
                    // The path is copied onto any queued instance with the same id.
                    playQueue.firstOrNull { it.id == event.companion.id }?.path = event.companion.path
                    // Playback starts only when idle and the download is for the head. For
                    // example, with queue [A without a path, B], a download of A sets A's path and
                    // plays it. A download of B only stores B's path.
                    if (currentCompanion == null) {
                        // 下载完成的是队首待播放的语音时开始播放
                        playQueue.peek()?.run {
                            if (id == event.companion.id) {
                                path = event.companion.path
                                preparePlay()
                            }
                        }
                    }
                }
        }
    }

    /**
     * If the file is missing, a toast is shown and currentCompanion stays unchanged. Otherwise the
     * previous item's playing flag is cleared without an event, and the player restarts on the new
     * path. playing becomes true later, in onStart.
     */
    fun playCompanion(companion: IMVoiceMsgCompanion?) {
        if (companion != null) {
            if (!File(companion.path).exists()) {
                ResourceUtils.showToast(R.string.voice_message_play_failed)
                return
            }
            LogUtil.debug("play() called $companion", TAG, true)
            currentCompanion?.playing = false
            currentCompanion = companion

            mediaPlayer.restart(companion.path)
        }
    }

    /**
     * An item with no path stays at the head, marked loading, until the download listener supplies
     * it. A head whose file is missing is still polled, so playCompanion drops it with a toast and
     * nothing advances.
     */
    private fun preparePlay(auto: Boolean = false) {
        LogUtil.debug("preparePlay() called with: auto = $auto", TAG, true)
        if (mediaPlayer.isPlaying()) {
            LogUtil.debug("preparePlay() called isPlaying = true", TAG, true)
            return
        }
        if (playQueue.isEmpty()) {
            autoPlay = false
            LogUtil.debug("没有更多播放", TAG, true)
            return
        }

        playQueue.peek()?.run {
            if (path.isNullOrEmpty()) {
                loading = true
                RxBus.getInstance().post(CompanionUpdatedEvent(this))
                LogUtil.debug("preparePlay() called with: path is empty", TAG, true)
                return
            }
        }
        playCompanion(playQueue.poll())
    }

    /**
     * stop clears the queue and disposes the download subscription. The re-subscribe must come
     * before preparePlay so that a head still waiting for its path can start later.
     */
    fun reset(list: Collection<IMVoiceMsgCompanion>) {
        LogUtil.debug("reset() called with: list = ${list.size}", TAG, true)
        stop()
        playQueue.clear()
        playQueue.addAll(list)
        listenVoiceDownloadedEvent()
        preparePlay()
    }

    /**
     * Same steps as the collection overload, for items passed directly.
     */
    fun reset(vararg item: IMVoiceMsgCompanion) {
        LogUtil.debug("reset() called with: item = ${item.size}", TAG, true)
        stop()
        playQueue.clear()
        playQueue.addAll(item)
        listenVoiceDownloadedEvent()
        preparePlay()
    }

    /**
     * currentCompanion is not cleared here. It is left to the player's callbacks.
     */
    fun stop() {
        LogUtil.debug("stop() called", TAG, true)
        playQueue.clear()
        disposeIfActive(downloadDisposable)
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop()
        }
    }
}
