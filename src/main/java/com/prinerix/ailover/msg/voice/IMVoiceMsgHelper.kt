/*
 * Gives access to the stored voice-message companion records and reads the current music-stream
 * volume. Each use of dao asks AppDatabase.getDatabase() for the DAO again. findCompanion keys a
 * lookup on the sender and the timestamp in seconds taken from a message object.
 */
package com.prinerix.ailover.msg.voice

import android.content.Context
import android.media.AudioManager
import com.zenlenix.lib.base.BaseApp
import com.prinerix.ailover.msg.dao.AppDatabase
import com.prinerix.ailover.msg.voice.viewmodel.IMVoiceMsgCompanion
import com.zenlenix.lib.ext.util.LogUtil
import com.prinerix.ailover.util.MessageUtils.getSender
import com.prinerix.ailover.util.MessageUtils.getTimestampSeconds
import db.VoiceMsgDao

class IMVoiceMsgHelper {
    companion object {
        const val TAG = "IMVoiceMsgHelper"
    }

    val dao: VoiceMsgDao
        get() = AppDatabase.getDatabase().voiceMsgDao()

    fun getMusicVolume(): Int {
        val audioManager =
            BaseApp.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }


    fun insert(imVoiceMsgCompanion: IMVoiceMsgCompanion) {
        LogUtil.debug("insert() called with: imVoiceMsgCompanion = $imVoiceMsgCompanion", TAG, true)
        dao.insert(imVoiceMsgCompanion)
    }

    /**
     * A null message returns null without touching the database. Otherwise the record is matched
     * on sender plus timestamp seconds.
     */
    fun findCompanion(message: Any?): IMVoiceMsgCompanion? {
        return if (message != null) {
            dao.find(
                getSender(message),
                getTimestampSeconds(message)
            )
        } else {
            null
        }
    }
}
