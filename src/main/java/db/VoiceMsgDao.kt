/*
 * Room DAO for the voice_msg_companion table: insert writes one row, and find reads one back by
 * sender and timestamp.
 */
package db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinerix.ailover.msg.voice.viewmodel.IMVoiceMsgCompanion

/**
 * 语音消息伴随信息的读写
 */
@Dao
interface VoiceMsgDao {

    /**
     * 同一条消息再次写入时覆盖（用于更新已读状态与本地路径）
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(companion: IMVoiceMsgCompanion)

    /**
     * LIMIT 1 returns a single row even when several match; no match gives null.
     */
    @Query("SELECT * FROM voice_msg_companion WHERE sender = :sender AND timestamp = :timestamp LIMIT 1")
    fun find(sender: String?, timestamp: Int): IMVoiceMsgCompanion?
}
