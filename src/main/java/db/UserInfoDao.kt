package db

import androidx.room.Dao

/**
 * IM 用户信息表的访问入口
 */
@Dao
interface UserInfoDao
