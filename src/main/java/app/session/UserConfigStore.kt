/*
 * Persists the per-user base config under a key suffixed with the current uid, alongside an
 * in-memory copy.
 */
package app.session

import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.prinerix.ailover.config.UserBaseConfig

object UserConfigStore {

    var currentUserConfig: UserBaseConfig? = null

    /**
     * Parses storage on every call and does not read currentUserConfig.
     */
    fun getUserBaseConfig(): UserBaseConfig? =
        GsonUtils.fromJson(
            Analytics.getString("user_base_config_" + DiyConfigStore.getCurrentUid(), "") ?: "",
            UserBaseConfig::class.java
        )

    fun setUserBaseConfig(userBaseConfig: UserBaseConfig?) {
        currentUserConfig = userBaseConfig
        // The key uses the uid current at call time, so the user must already be switched before
        // saving.
        Analytics.put("user_base_config_" + DiyConfigStore.getCurrentUid(), JsonUtils.toJson(currentUserConfig))
    }
}
