/*
 * Reads channel meta-data and the version name from the package manager through BaseApp.context.
 * It returns "" instead of failing when a value or the package can't be found.
 */
package com.zenlenix.lib.util

import android.content.pm.PackageManager
import com.zenlenix.lib.base.BaseApp

/**
 * 类描述：渠道与版本信息。渠道名、渠道号写在 AndroidManifest 的 meta-data（CHANNEL、CHANNEL_CODE）中
 */
object ChannelUtils {

    @JvmStatic
    fun getChannel(): String = readMetaData("CHANNEL")

    @JvmStatic
    fun getChannelCode(): String = readMetaData("CHANNEL_CODE")

    /**
     * 应用的版本名
     */
    @JvmStatic
    fun getVersionName(): String {
        val context = BaseApp.context
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    private fun readMetaData(name: String): String {
        val context = BaseApp.context
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // toString makes numeric meta-data usable too: android:value="100" is stored as an
            // Integer and comes back as "100".
            info.metaData?.get(name)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
