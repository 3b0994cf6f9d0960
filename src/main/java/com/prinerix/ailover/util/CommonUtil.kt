/*
 * Provides app-wide helpers that work from the application context and the stored analytics flags.
 * md5Hex turns any byte array into a lowercase hex MD5 string, and getSignatureMd5 uses it on the
 * app's first signing certificate. initThirdSdk starts crash reporting, analytics, sharing,
 * WebView and messaging SDKs only once hasAgreedPrivacy reads true, so a call made before consent
 * starts nothing and it has to be called again afterwards.
 */
package com.prinerix.ailover.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.util.Analytics
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.web.WebViewInitializer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CommonUtil {

    /**
     * 字节数组进行md5的工具函数
     * @param source md5之前的字节数组
     *
     * @return md5之后的字符串
     */
    fun md5Hex(source: ByteArray?): String {
        val buffer = StringBuffer()
        try {
            val md = MessageDigest.getInstance("MD5")
            md.reset()
            md.update(source)
            // Each digest byte is masked with 0xFF below, turning signed values into 0..255, e.g.
            // byte -1 becomes 255 and prints as ff.
            val tmpByte = md.digest()

            //把摘要结果转为十六进制字符串
            for (i in tmpByte.indices) {
                //把每个字节给转为16进制的方式
                if (Integer.toHexString(0xFF and tmpByte[i].toInt()).length == 1) {
                    // A value under 0x10 prints as one digit, so a leading 0 keeps every byte at
                    // two characters, e.g. 0x0A becomes "0a" and a 16-byte digest yields 32
                    // characters.
                    buffer.append("0").append(Integer.toHexString(0xFF and tmpByte[i].toInt()))
                } else {
                    buffer.append(Integer.toHexString(0xFF and tmpByte[i].toInt()))
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // If MD5 is unavailable the buffer stays empty, so an empty string is returned.
        return buffer.toString()
    }

    // 获取应用名称
    fun getAppName(): String {
        // This holds the ApplicationInfo, not a PackageManager.
        val packageManager = BaseApp.context.applicationInfo
        val labelRes = packageManager.labelRes
        // labelRes 0 means the label has no string resource, so the raw nonLocalizedLabel is used;
        // otherwise the resource is resolved for the current locale.
        return if (labelRes==0) packageManager.nonLocalizedLabel.toString() else BaseApp.context.resources.getString(labelRes)
    }

    fun hasAgreedPrivacy(): Boolean {
        return Analytics.getBoolean("has_agreed_privacy")
    }

    fun getSignatureMd5(context: Context): String {
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Only the first certificate from the GET_SIGNATURES lookup is hashed.
            return md5Hex(packageInfo.signatures[0].toByteArray())
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails.
        return ""
    }

    fun initThirdSdk() {
        if(hasAgreedPrivacy()) {
            Log.d(CommonUtil::class.java.simpleName,"initThirdSDK: third party sdk init")
            CrashReportHelper.init(appContext)
            UMAnalyticsHelper.init(appContext)
            UMShareUtil.init(appContext)
            WebViewInitializer.init(appContext)
            TimDelegate.initSdk(appContext)
        }
    }
}
