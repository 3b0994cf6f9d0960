/*
 * A fragment with no UI that launches one Intent for a result. setup stores the request code,
 * Intent and receiver, and attaching the fragment starts the activity. A matching onActivityResult
 * then hands the data to the receiver.
 */
package com.zenlenix.lib.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * 代为启动界面并接收返回结果的无界面 Fragment。
 */
class GhostFragment : Fragment() {
    private var requestCode = -1
    private var resultCallback : ((Intent?)->Unit)? = null
    private var pendingIntent: Intent? = null

    /**
     *
     *
     * 启动一个跳转并返回逻辑。
     *
     *
     * @param requestCode 请求 Code
     * @param intent 界面跳转意图
     * @param receiver 处理返回数据的函数对象
     */
    fun setup(requestCode: Int, intent: Intent, receiver: (Intent?) -> Unit) {
        this.requestCode = requestCode
        pendingIntent = intent
        resultCallback = receiver
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // Any result code other than RESULT_OK, such as a cancel, reaches the receiver as null
            // data.
            val resultData = if (resultCode == Activity.RESULT_OK) data else null
            resultCallback?.invoke(resultData)
        }

    }

    /**
     * setup must run before attach; otherwise pendingIntent is null and nothing is launched.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        //在Fragment连接到Context时就跳转到相应界面
        if (pendingIntent != null) startActivityForResult(
            pendingIntent!!,
            requestCode
        )
    }

    override fun onDetach() {
        super.onDetach()
        pendingIntent = null
        resultCallback = null

    }
}
