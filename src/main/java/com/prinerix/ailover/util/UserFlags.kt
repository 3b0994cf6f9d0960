/*
 * Keeps user flags in Analytics storage: a feature switch keyed by the current user id, a newcomer
 * reward that can be claimed once per day, and a check of the install channel. isFeatureEnabled
 * and enableFeature read and write the same PrefKeys key, so enabling affects only the current
 * uid.
 */
package com.prinerix.ailover.util

import com.zenlenix.lib.util.ChannelUtils
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.AppInfo
import com.blankj.utilcode.util.TimeUtils
import app.session.UserManager

object UserFlags {
    fun isFeatureEnabled(): Boolean {
        val selfStartingSetKey = PrefKeys.getSelfStartingSetKey(UserManager.getUid())
        var isEnabled = Analytics.getBoolean(selfStartingSetKey)
        return isEnabled
    }

    fun claimNewcomerReward(): Boolean {
        val lastClaimTime = Analytics.getLong("newcomer_rewards", -1L)
        // -1 means never claimed; otherwise the stored time must be today or already past to claim again.
        if (lastClaimTime != -1L && !TimeUtils.isToday(lastClaimTime) && lastClaimTime > System.currentTimeMillis()) {
            return false
        }
        Analytics.put("newcomer_rewards",System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000))
        return true
    }

    fun isSpecialChannel(): Boolean {
        val channel = ChannelUtils.getChannel()
        // Only the channel values 402 and 405 count as special.
        if (channel == "402" || channel == "405") {
            return true
        }
        return false
    }

    fun enableFeature() {
        Analytics.put(PrefKeys.getSelfStartingSetKey(UserManager.getUid()), true)
    }
}
