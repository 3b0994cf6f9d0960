package com.prinerix.ailover.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torletor.chatbot.R

/**
 * 带进度的加载框（视频压缩时用）：提示文字、进度条和百分比，不能手动取消。
 * 关闭时（无论是谁关闭）回调 setOnDismissListener 设置的监听。
 */
class LoadingProgressDialog : DialogFragment() {

    private var message: String? = null
    private var progress = 0
    private var onDismiss: (() -> Unit)? = null

    private var progressBar: ProgressBar? = null
    private var tvProgress: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(R.layout.dialog_loading_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvLoadingMessage).text = message
        progressBar = view.findViewById(R.id.progressBar)
        tvProgress = view.findViewById(R.id.tvProgress)
        updateProgress()
    }

    fun setMessage(message: String) {
        this.message = message
        view?.findViewById<TextView>(R.id.tvLoadingMessage)?.text = message
    }

    /**
     * 进度 0-100，超出范围时取边界值。
     */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        updateProgress()
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    private fun updateProgress() {
        progressBar?.progress = progress
        tvProgress?.text = "$progress%"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressBar = null
        tvProgress = null
    }
}
