/*
 * Adds PlayerRegistry bookkeeping to VoicePlayerDelegate. Loading a source first stops every
 * registered player that is playing, and this player stays registered until pause, stop or
 * release.
 */
package com.prinerix.ailover.msg.voice.player

import android.content.Context

class ManagedVoicePlayer(context: Context) : VoicePlayerDelegate(context) {
    override fun play() {
        super.play()
        PlayerRegistry.register(this)
    }

    override fun setDataSource(uriString: String) {
        PlayerRegistry.stopAll()
        super.setDataSource(uriString)
        PlayerRegistry.register(this)
    }

    override fun pause() {
        super.pause()
        PlayerRegistry.unregister(this)
    }

    override fun release() {
        super.release()
        PlayerRegistry.unregister(this)
    }

    override fun stop() {
        super.stop()
        PlayerRegistry.unregister(this)
    }


}
