/*
 * Caches the signed-in user's info in memory, loading it lazily from the "user_info" storage entry
 * and writing it back on save. getUid derives the id from that cache and gives "0" when no user is
 * loaded.
 */
package app.session

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.prinerix.ailover.config.UserInfoBean
import com.prinerix.ailover.appViewModel

class UserManager {

    companion object {
        var currentUserInfo: UserInfoBean = UserInfoBean()
            private set

        fun getUid(): String = (getUserInfo().user?.uid ?: 0L).toString()

        fun getUserInfo(): UserInfoBean {
            // Reloads only while user is null; with nothing stored, the empty default bean is
            // returned.
            if (currentUserInfo.user == null) {
                val userinfoJson = Analytics.getString("user_info")
                if (userinfoJson != null) {
                    currentUserInfo = GsonUtils.fromJson(userinfoJson, UserInfoBean::class.java)
                }
            }
            return currentUserInfo
        }

        fun isCurrentUser(uid: String): Boolean = uid == getUid()

        fun saveUserInfo(value: UserInfoBean) {
            currentUserInfo = value
            // currentUserInfo is assigned first, so observers notified here already read the new
            // info.
            appViewModel.userInfoUpdated.setValue(true)
            Analytics.put("user_info", JsonUtils.toJson(value))
        }
    }
}
