/*
 * Shows a full-screen, swipeable preview of generated pictures on top of the OpenImage viewer,
 * blocks screenshots, and lets the user pick one picture as the cover or delete pictures.
 * getContentView inflates the binding, and the other view getters read rootBinding with !!, so
 * they throw unless getContentView has already run. Once the base onCreate succeeds, the index
 * label and the cover toggle are synced to the pager's current item. Click and page-change
 * listeners then keep both in step with the adapter's data, whose GenerateResultImage items carry
 * the selected flag.
 */
package com.prinerix.ailover.diy.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zenlenix.lib.ext.util.logMessage
import com.flyjingfish.openimagelib.OpenImageActivity
import com.flyjingfish.openimagelib.widget.TouchCloseLayout
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityDiyDeleteCoverBinding
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.appViewModel

class DiyPicPreviewActivity : OpenImageActivity() {
    private var rootBinding: ActivityDiyDeleteCoverBinding?=null
    val logTag = "DiyDeleteImgActivity"

    /**
     * Read once from the "scene" bundle extra. It is true when the bundle or the key is missing,
     * so only an explicit false hides the cover toggle.
     */
    val isDiyGenerate:Boolean by lazy {
        intent.getBundleExtra("scene")?.getBoolean("isDiyGenerate", true)?:true
    }

    override fun getBgView(): View {
        return rootBinding!!.vBg
    }

    override fun getContentView(): View {
        rootBinding = ActivityDiyDeleteCoverBinding.inflate(layoutInflater)
       return rootBinding!!.root
    }

    override fun getTouchCloseLayout(): TouchCloseLayout {
        return rootBinding!!.touchCloseLayout
    }

    override fun getViewPager2(): ViewPager2 {
        return rootBinding!!.viewPager
    }

    override fun getViewPager2Container(): FrameLayout {
        return rootBinding!!.flTouchView
    }



    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps view. It is set
        // before super.onCreate so the window has it from the start.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // If the base setup throws, the activity logs the exception, finishes and returns at once,
        // so none of the listeners below are wired.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            finish()
            "$e openimageActivity  625 行 处报空指针".logMessage(logTag)
            return
        }
        // The cover toggle mirrors the selected flag of the current item. Items that are not
        // GenerateResultImage show as unselected.
        if (isDiyGenerate) rootBinding?.tvCover?.isSelected = (openImageAdapter.data?.get(viewPager.currentItem) as? GenerateResultImage)?.isSelected ?: false
        else rootBinding?.tvCover?.visibility = View.GONE
        // The label is one-based: current item 0 with three pictures shows 1/3.
        rootBinding?.tvIndex?.text = "${viewPager.currentItem + 1}/${openImageAdapter.data?.size}"

        rootBinding?.let { thisApply ->
            thisApply.ivBack.setOnSafeClickListener {
                finish()
            }
            thisApply.tvCover.setOnSafeClickListener {
                // Tapping an already selected cover does nothing, so a tap never turns the toggle
                // off. It only changes when the user pages to an unselected item.
                if (thisApply.tvCover.isSelected) return@setOnSafeClickListener
                thisApply.tvCover.isSelected = true
                //来设置选择
                openImageAdapter.data?.forEachIndexed { index, openImageUrl ->
                    if (openImageUrl is GenerateResultImage) {
                        // Only the current item is marked selected, and any other selected item is
                        // cleared, so at most one GenerateResultImage is the cover.
                        when {
                            index == thisApply.viewPager.currentItem -> {
                                openImageUrl.isSelected = true
                            }
                            index != thisApply.viewPager.currentItem && openImageUrl.isSelected -> {
                                openImageUrl.isSelected = false
                            }
                        }
                    }
                }
            }

            thisApply.viewDelete.setOnSafeClickListener { view ->
                openImageAdapter.data?.let {
                    // With fewer than two pictures the last one is not removed here; a dialog asks
                    // instead. Its delete button is wired through the cancel listener, which posts
                    // deleteGeneratePicEvent and closes the preview.
                    if (it.size < 2) NormalDialog.Builder(this)
                        .setMessage(
                            SpannableString(getString(R.string.delete_generate_pic_tips))
                                .apply {
                                    // Colors characters 0 to 10 of the tip text, so the string
                                    // must be at least ten characters long or setSpan throws.
                                    setSpan(ForegroundColorSpan(ContextCompat.getColor(this@DiyPicPreviewActivity, R.color.color_898AFF)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                })
                        .setPositiveText(R.string.save_2)
                        .setNegativeText(R.string.delete)
                        .setCancelListener {
                            appViewModel.deleteGeneratePicEvent.value = true
                            finish()
                        }.build().show()
                    else {
                        // Removes the current page. The label update waits 300 ms so it reads the
                        // pager's new position; for example, deleting index 1 of 3 leaves a size
                        // of 2.
                        openImageAdapter.removeData(thisApply.viewPager.currentItem)
                        view.postDelayed({
                            rootBinding?.tvIndex?.text = "${thisApply.viewPager.currentItem + 1}/${openImageAdapter.data?.size}"
                        }, 300L)
                    }
                }
            }

            // On each page change, the one-based label and the cover toggle are refreshed from the
            // newly shown item's selected flag.
            thisApply.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    rootBinding?.tvIndex?.text = "${position + 1}/${openImageAdapter.data?.size}"
                    val image = openImageAdapter.data?.get(thisApply.viewPager.currentItem) as GenerateResultImage
                    rootBinding?.tvCover?.isSelected = image.isSelected
                }
            })
        }
    }


}
