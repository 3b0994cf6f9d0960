/*
 * Spreads the pairs into ActivityMessenger.buildIntent and returns the Intent it gives back.
 */
package com.zenlenix.lib.util

import android.content.Intent

/**
 * 给 Intent 添加 extras，见 ActivityMessenger.buildIntent
 */
fun Intent.withExtras(vararg params: Pair<String, Any?>): Intent {
    return ActivityMessenger.buildIntent(this, *params)
}
