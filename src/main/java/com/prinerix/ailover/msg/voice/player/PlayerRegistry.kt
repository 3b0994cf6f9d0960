/*
 * Keeps a process-wide list of managed players, without duplicates, so that one player can stop
 * the others. It also builds delegates, which are managed by default.
 */
package com.prinerix.ailover.msg.voice.player

import android.content.Context

object PlayerRegistry {
    private val players = mutableListOf<VoicePlayer>()

    fun register(player: VoicePlayer) {
        if (!players.contains(player)) {
            players.add(player)
        }
    }

    fun unregister(player: VoicePlayer) {
        if (players.contains(player)) {
            players.remove(player)
        }
    }

    fun stopAll() {
        // stop() of a managed player unregisters it, so iterate over a copy
        players.toList().forEach {
            if (it.isPlaying())
                it.stop()
        }
    }

    /**
     * JvmOverloads gives Java callers an overload that takes only a context and yields a
     * ManagedVoicePlayer.
     */
    @JvmOverloads
    fun createPlayer(context: Context, managed: Boolean = true) : VoicePlayerDelegate{
        return if(managed) {
            ManagedVoicePlayer(context)
        } else {
            VoicePlayerDelegate(context)
        }
    }
}
