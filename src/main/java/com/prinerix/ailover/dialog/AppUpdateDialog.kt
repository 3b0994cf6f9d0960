/*
 * Shows an app update prompt built from an AppUpdateBean, and either downloads the APK through the
 * appupdate DownloadManager or installs a file it already downloaded. Callers must use showUpdate,
 * which stores the bean before showing; without it onViewCreated returns early and no views are
 * filled. An updateType of 1 makes the update forced: the dialog can't be cancelled, the close
 * button ends the process, and a download listener drives the progress bar, button labels and
 * button enabling. For any other type, tapping update or close reports true to onResult and
 * dismisses at once, leaving the download to run with a notification.
 */
package com.prinerix.ailover.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogAppUpdateBinding
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.ext.setOnSafeClickListener
import java.io.File
import com.prinerix.ailover.set.model.AppUpdateBean

class AppUpdateDialog(val onResult: ((yes:Boolean)->Unit)? = null) :DialogFragment() {
    /**
     * bean is set only by showUpdate, while apkFile is set when a forced-update download finishes.
     */
    private var bean: AppUpdateBean? = null
    private var downloadManager: DownloadManager? = null
    private var apkFile: File? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background and decor padding, then fixes the width at 285 dp converted
        // to pixels.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            attributes?.width = 285.dp2px()
        }
        return inflater.inflate(R.layout.dialog_app_update, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Close when no result callback was given
        if (onResult == null) {
            dismiss()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bean lives only in a field, not in the fragment arguments, so when it is null the views
        // stay unbound.
        val bean = bean ?: return
        val bind = DialogAppUpdateBinding.bind(view)
        // updateType 1 marks a forced update, and every other value is treated as optional.
        val isManualUpdate = bean.updateType == 1
        if (isManualUpdate) {
            // Forced updates block dismissal by back press or outside tap.
            isCancelable = false
        }
        bind.tvTitle.text = ResourceUtils.getString(
            R.string.app_update_dialog_new,
            bean.versionName
        )
        // The extra suffix text is appended only for forced updates.
        bind.tvContent.text =
            bean.description + if (isManualUpdate) ResourceUtils.getString(R.string.app_update_auto_update_suffix) else ""
        bind.tvClose.setText(if (isManualUpdate) R.string.app_update_exit_app else R.string.app_update_later)
        bind.tvClose.setOnSafeClickListener {
            if (isManualUpdate) {
                //强制升级，点击退出app
                AiApp.finishAllActivities()
                // Activities are closed through AiApp first, then this process is killed by its
                // own pid.
                Process.killProcess(Process.myPid())
            } else {
                onResult?.invoke(true)
                dismiss()
            }
        }
        bind.tvUpdate.setOnSafeClickListener {
            // A file from an earlier finished download is installed directly instead of starting a
            // new download.
            if (apkFile!=null){
                ApkUtil.installApk(requireActivity(),Constant.AUTHORITIES!!,apkFile!!)
            }else{
                // The APK name joins app name and version, e.g. app name X with version 1.2 gives
                // X-1.2.apk. A notification is shown only for optional updates.
                downloadManager = DownloadManager.Builder(requireActivity())
                    .apkUrl(bean.downloadUrl)
                    .apkName("${getString(com.lihang.R.string.app_name)}-${bean.versionName}.apk")
                    .smallIcon(R.mipmap.ic_launcher)
                    .showNotification(!isManualUpdate)
                    .apkVersionName(bean.versionName)
                    .apkSize("")
                    .apkDescription(bean.description)
                    .apply {
                        // Only forced updates get a listener, since optional ones dismiss the
                        // dialog right after the download starts.
                        if (isManualUpdate) {
                            onDownloadListener(object : OnDownloadListener{
                                // On failure both buttons come back and the update label switches
                                // to the continue text, so a tap retries the download.
                                override fun error(e: Throwable) {
                                    ResourceUtils.showToast(R.string.app_update_download_failed)
                                    bind.tvUpdate.setText(R.string.app_update_download_continue)
                                    setButtonsEnabled(bind, true)
                                }

                                // Stores the file so a later tap reinstalls it without
                                // downloading, then starts the install at once.
                                override fun done(apk: File) {
                                    setButtonsEnabled(bind, true)
                                    apkFile = apk
                                    bind.tvUpdate.setText(R.string.app_update_install_now)
                                    ApkUtil.installApk(requireActivity(),Constant.AUTHORITIES!!,apk)
                                }

                                // A max of -1 hides the bar; otherwise progress becomes a percent,
                                // e.g. 512 of 2048 gives 25.0 and the bar shows 25.
                                override fun downloading(max: Int, progress: Int) {
                                    if (max != -1) {
                                        val result = progress.toDouble() / max * 100
                                        bind.progressBar.progress = result.toInt()
                                    } else {
                                        bind.progressBar.visibility = View.GONE
                                    }
                                }

                                override fun cancel() {
                                    ResourceUtils.showToast(R.string.app_update_download_cancel)
                                    bind.tvUpdate.setText(R.string.app_update_download_continue)
                                    setButtonsEnabled(bind, true)
                                }

                                // Locks both buttons while downloading; error, cancel and done
                                // each unlock them.
                                override fun start() {
                                    bind.progressBar.visibility = View.VISIBLE
                                    bind.tvUpdate.setText(R.string.app_update_download_cancel)
                                    setButtonsEnabled(bind, false)
                                }

                            })
                        }
                    }.build()
                downloadManager?.download()
                // Buttons are locked right after download starts, before the listener's start
                // callback arrives.
                setButtonsEnabled(bind, false)
            }
            // Optional updates close whether the tap installed or downloaded, while forced ones
            // stay open so progress and install can follow.
            if (!isManualUpdate){
                onResult?.invoke(true)
                dismiss()
            }
        }
    }

    private fun setButtonsEnabled(binding: DialogAppUpdateBinding, enabled: Boolean) {
        binding.tvUpdate.isEnabled = enabled
        binding.tvClose.isEnabled = enabled
    }


    /**
     * Use this instead of show so onViewCreated finds the bean; the fragment tag is appUpdate.
     */
    fun showUpdate(manager: FragmentManager, bean: AppUpdateBean) {
        this.bean = bean
        show(manager, "appUpdate")
    }
}
