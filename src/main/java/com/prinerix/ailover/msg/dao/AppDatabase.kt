/*
 * Keeps a separate Room database for each user, named after the current uid, so users never share
 * a local cache. getDatabase is the entry point. Under a class-wide lock, it builds the database
 * on first use. If the uid in DiyConfigStore no longer matches userKey, it closes the open
 * database and builds a new one. Queries may run on the main thread.
 */
package com.prinerix.ailover.msg.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenlenix.lib.base.BaseApp
import com.prinerix.ailover.msg.viewmodel.IMUserInfo
import com.prinerix.ailover.msg.voice.viewmodel.IMVoiceMsgCompanion
import db.UserInfoDao
import db.VoiceMsgDao
import app.session.DiyConfigStore

/**
 * 针对每个用户创建独立的本地存储，防止不同用户共用本地缓存
 */
@Database(
    entities = [IMUserInfo::class, IMVoiceMsgCompanion::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userInfoDao(): UserInfoDao?
    abstract fun voiceMsgDao(): VoiceMsgDao

    @Volatile
    private var userKey: String? = null

    companion object {

        @Volatile
        private var instance: AppDatabase? = null

        private const val TAG = "AppDatabase"

        fun initDatabase() {
            val uid: String = DiyConfigStore.getCurrentUid()
            // For example, uid "42" gives the file "42aiSocial.db", so each user gets their own
            // file.
            val dbName = uid + "aiSocial.db"
            instance = Room.databaseBuilder(BaseApp.instance, AppDatabase::class.java, dbName)
                .allowMainThreadQueries().build()
            // Records which uid this database was opened for, so getDatabase can detect a user
            // switch.
            instance!!.userKey = uid
        }

        fun getDatabase(): AppDatabase {
            synchronized(AppDatabase::class.java) {
                if (instance == null) {
                    initDatabase()
                } else if (DiyConfigStore.getCurrentUid() != (instance?.userKey)) {
                    instance?.closeDatabase()
                    initDatabase()
                }
            }
            return instance!!
        }
    }


    fun closeDatabase() {
        // The shared instance is cleared only when it was open.
        if (instance!!.isOpen) {
            instance!!.close()
            instance = null
        }
    }
}
