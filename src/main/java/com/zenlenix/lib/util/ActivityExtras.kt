/*
 * Property delegate that reads an Activity's Intent extra by name on first access, casts it
 * unchecked to T and caches it; assigning a value replaces the cache without writing to the
 * Intent.
 */
package com.zenlenix.lib.util

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Activity Intent 扩展委托
 */
class ActivityExtras<T>(
    private val extraName: String,
    private val defaultValue: T
) : ReadWriteProperty<Activity, T> {

    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // A null cache, including one set to null, triggers a fresh Intent read, so a null default
        // is looked up again on every access.
        if (cachedValue == null) {
            // 先尝试从 Intent 中获取
            val intentValue = thisRef.intent?.getExtra(extraName)
            cachedValue = when {
                intentValue != null -> intentValue as T
                else -> defaultValue
            }
        }
        return cachedValue as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
