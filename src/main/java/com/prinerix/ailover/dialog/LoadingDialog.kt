package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.torletor.chatbot.R

/**
 * 网络请求等耗时操作时的加载框：转圈加一行提示文字，点外部不消失，返回键可以关闭。
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.base_dialog) {

    private var message: String? = null
    private var tvMessage: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        window?.setBackgroundDrawable(ColorDrawable(0))
        setCanceledOnTouchOutside(false)
        tvMessage = findViewById(R.id.tvLoadingMessage)
        updateMessage()
    }

    /**
     * 可以在 show 之前或之后调用；空字符串时不显示文字。
     */
    fun setMessage(message: String?) {
        this.message = message
        updateMessage()
    }

    private fun updateMessage() {
        val tv = tvMessage ?: return
        tv.text = message
        tv.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
