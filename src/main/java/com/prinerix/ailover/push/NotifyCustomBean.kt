/*
 * Carries the action and target user id parsed from a notification's extras.
 */
package com.prinerix.ailover.push

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NotifyCustomBean(
    val action: String?,
    val toUid: String
):Parcelable
