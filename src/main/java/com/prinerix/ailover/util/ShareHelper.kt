/*
 * Shares a text message to WeChat or QQ by sending an ACTION_SEND intent limited to that app's
 * package. The type parameter picks the app, and the install check runs before anything else. The
 * text is built from the title, description and link, and the result tells whether an activity was
 * started.
 */
package com.prinerix.ailover.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享到微信、朋友圈、QQ、QQ空间
 * params：link 链接，title 标题，desc 描述，imgUrl 图片，type 平台（1 微信，2 朋友圈，3 QQ空间，4 QQ）
 */
object ShareHelper {

    private const val WECHAT_PACKAGE = "com.tencent.mm"
    private const val QQ_PACKAGE = "com.tencent.mobileqq"

    /**
     * 未安装对应 App 时提示并返回 false；否则把标题、描述和链接作为文本交给该 App
     */
    fun share(activity: Activity, params: HashMap<String, String>): Boolean {
        // 朋友圈、QQ空间分别经由微信、QQ 分享
        val media = when (params["type"]) {
            "1", "2" -> SHARE_MEDIA.WEIXIN
            "3", "4" -> SHARE_MEDIA.QQ
            else -> return false
        }
        if (!UMShareUtil.checkInstalled(activity, media)) {
            return false
        }
        // Missing or empty parts are dropped and the rest are joined with newlines: title "A",
        // desc "" and link "L" give "A", a newline, then "L".
        val text = listOfNotNull(params["title"], params["desc"], params["link"])
            .filter { it.isNotEmpty() }
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, params["title"])
            putExtra(Intent.EXTRA_TEXT, text)
            // Limiting the intent to one package skips the system chooser. If that app cannot
            // handle the intent, startActivity throws ActivityNotFoundException and false is
            // returned.
            setPackage(if (media == SHARE_MEDIA.WEIXIN) WECHAT_PACKAGE else QQ_PACKAGE)
        }
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
