/*
 * Holds the in-memory DIY config and session token and forwards user lookups to UserManager.
 */
package app.session

import com.prinerix.ailover.config.UserInfoBean
import com.prinerix.ailover.diy.beans.DiyConfig

object DiyConfigStore {

    var currentDiyConfig: DiyConfig? = null
    var sessionToken: String = ""

    fun getCurrentUid(): String = UserManager.getUid()

    fun getCurrentUserInfo(): UserInfoBean = UserManager.getUserInfo()

    /**
     * False when no user is loaded or sex is anything but 1.
     */
    fun isFemale(): Boolean = UserManager.getUserInfo().user?.sex == 1
}
