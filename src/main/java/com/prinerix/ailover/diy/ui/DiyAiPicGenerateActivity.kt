/*
 * Hosts the picture-generation navigation graph and decides what a back press does on each screen.
 * It is started only through actionStart, after a gender is chosen in a dialog, and that gender
 * goes into the ViewModel's generateType. On the result screen, back either finishes at once or
 * asks the user to confirm leaving. On every other screen, and whenever the nav controller lookup
 * throws, back shows a save dialog. That dialog saves or clears the cache before it finishes.
 */
package com.prinerix.ailover.diy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import com.gyf.immersionbar.ImmersionBar
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityAiPicGenerateBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel
import com.prinerix.ailover.util.DialogFactory

class DiyAiPicGenerateActivity: BaseActivity<DiyAiGeneratePicViewModel, ActivityAiPicGenerateBinding>() {
    companion object {
        fun actionStart(context: Context) {
            // The intent is built and started only inside the dialog's callback, carrying the
            // chosen gender as the "gender" extra.
            DialogFactory.showAiGenderSelectDialog(context,context.getString(R.string.select_create_pic_gender),context.getString(R.string.start_generate_pic)) { gender ->
                val intent = Intent(context, DiyAiPicGenerateActivity::class.java)
                intent.putExtra("gender", gender)
                context.startActivity(intent)
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        // A missing extra reads as 0. Only a positive value replaces generateType, so for example
        // 2 sets generateType to 2, while 0 keeps the ViewModel's own value.
        intent?.getIntExtra("gender", 0)?.let {
            if(it > 0) {
                mViewModel.generateType = it
            }
        }
        registerBackCallback()


        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init()
    }

    fun registerBackCallback() {
        // Tied to this activity's lifecycle and created enabled, so while the activity lives, back
        // presses come here instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // Throws if the container has no nav controller; the catch below falls back to
                    // the save dialog.
                    val navController = Navigation.findNavController(
                        this@DiyAiPicGenerateActivity,
                        R.id.diy_ai_generate_fragment
                    )

                    val current = navController.currentDestination
                    if (current == null) {
                        finish()
                        return
                    }

                    // The set screen and any unknown screen both get the save dialog; only the
                    // result screen behaves differently.
                    if (current.id == R.id.aiGenerateSetFragment) {
                        showSaveDialog()
                    } else if (current.id == R.id.aiGenerateResultFragment) {
                        showExitDialog()
                    } else {
                        showSaveDialog()
                    }
                }catch (e:Exception){
                    showSaveDialog()
                }
            }
        })
    }

    private fun showExitDialog() {
        // A result with status 3 exits without asking.
        if (mViewModel.result.value != null && mViewModel.result.value!!.status == 3) {
            finish()
            return
        }
        // The wording depends on whether generation has finished.
        val message = if (mViewModel.generateDone.value == true) {
            getString(R.string.generate_pic_no_saved_exit_tips)
        } else {
            getString(R.string.generate_pic_exit_tips)
        }
        // The positive button is labelled cancel and does nothing, and only the negative button
        // finishes. Touching outside and back both fail to close the dialog, so the user has to
        // choose.
        NormalDialog.Builder(this)
            .setMessage(message)
            .setPositiveText(R.string.cancel)
            .setConfirmListener { }
            .setNegativeText(R.string.set_logout).setCancelListener { finish() }
            .setCanceledOnTouchOutside2(false)
            .setCancelable2(false)
            .build().show()
    }

    private fun showSaveDialog() {
        NormalDialog.Builder(this)
            .setTitle(R.string.save_content_tips)
            .setPositiveText(R.string.save)
            .setConfirmListener {
                // Both buttons finish the activity; they differ only in whether the cache is saved
                // first or cleared.
                mViewModel.saveCache()
                finish()
            }
            .setCancelListener {
                mViewModel.clearCache()
                finish()
            }
            .build().show()
    }
}
