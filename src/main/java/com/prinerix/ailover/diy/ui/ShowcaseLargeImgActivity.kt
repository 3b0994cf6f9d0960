/*
 * Shows one gallery item full screen and flips between its picture and its plot text. For the
 * owner, the flip is between the card and an edit-plot fragment instead. The item reaches the
 * screen from start() as JSON in the intent, and the view model reads it back. The view model also
 * holds the owner, scene and plot fields that this screen reads and writes. handleLaunchIntent
 * builds the title bar, the delete action and the flip button. createObserver restyles views from
 * the view model's LiveData, and onBackPressed asks before leaving unsaved plot edits.
 */
package com.prinerix.ailover.diy.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import com.zenlenix.lib.util.ResourceUtils
import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.GsonUtils
import com.noober.background.drawable.DrawableCreator
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityShowcaseLargeImgBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.util.DialogFactory

class ShowcaseLargeImgActivity :
    BaseActivity<ShowcaseLargeImgViewModel, ActivityShowcaseLargeImgBinding>() {
    companion object {
        /**
         * Only one listener is held at a time: each start call replaces it, and onDestroy sets it
         * back to null.
         */
        var listener: GalleryItemListener? = null
        const val SCENE_PREVIEW = 0
        const val SCENE_EDIT = 1

        const val KEY_GALLERY_ITEM = "galleryItem"
        /**
         * The item travels as a JSON string under KEY_GALLERY_ITEM. A null mid is stored as an
         * empty string, so the "mid" extra is always present.
         */
        fun start(
            context: Context,
            galleryItem: GalleryItem,
            scene: Int,
            title: String,
            mid: String?,
            showcaseViewListener: GalleryItemListener
        ) {
            listener = showcaseViewListener
            Intent(context, ShowcaseLargeImgActivity::class.java).let {
                it.putExtra(KEY_GALLERY_ITEM, GsonUtils.toJson(galleryItem))
                it.putExtra("scene", scene)
                it.putExtra("title", title)
                it.putExtra("mid", mid ?: "")
                context.startActivity(it)
            }
        }
    }

    /**
     * True from the start to the end of a flip animation, so switch clicks during a flip are
     * ignored and two flips never overlap.
     */
    private var animating = false
    @SuppressLint("ClickableViewAccessibility")
    override fun handleLaunchIntent(bundle: Bundle?) {
        mDatabind.vm = mViewModel
        // finish() only schedules closing, so the rest of this method still runs after a failed
        // load.
        if (!mViewModel.loadFromIntent(intent)) {
            finish()
        }

        // The edit fragment exists only for owners. It sits in editPlotFrameLayout, the view the
        // owner branch flips to.
        if (mViewModel.owner.get()) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.editPlotFrameLayout, EditPlotFragment())
                .commitAllowingStateLoss()
        }
        titleBar?.apply {
            mBack.setImageResource(R.drawable.btn_aihome_card_back)
            // Delete is offered when either fromScene or owner is true.
            if (mViewModel.fromScene.get() || mViewModel.owner.get())
            {
                mRightText?.setTextColor(ContextCompat.getColor(this@ShowcaseLargeImgActivity, R.color.white))
                setRightText(getString(R.string.delete)) {
                    // The title holds a position such as "2/3". Exactly "1/1" means this is the
                    // only picture, so deletion is refused with a toast.
                    if (intent.getStringExtra("title") == "1/1"){
                        ResourceUtils.showToast(context.getString(R.string.at_lease_one_pic_must_hold))
                        return@setRightText
                    }else{
                        // The positive button reads Cancel and the negative reads Delete. The
                        // deletion and the closing of the screen are attached through
                        // setCancelListener.
                        NormalDialog.Builder(this@ShowcaseLargeImgActivity).setMessage(
                            context.getString(R.string.can_not_sale_if_delete_tips)
                        ).setPositiveText(R.string.cancel).setNegativeText(R.string.delete).setCancelListener {
                            mViewModel.deleteCard()
                            finish()
                        }.build().show()
                    }
                }
            }
            setTitleText(intent.getStringExtra("title") ?: "")
            mTitle.setTextColor(ContextCompat.getColor(this@ShowcaseLargeImgActivity, R.color.white))
        }


        mDatabind.tvPlot.movementMethod = ScrollingMovementMethod.getInstance()
        mDatabind.tvPlot.setOnTouchListener(mViewModel.touchListener)
        // For example, density 3 gives a camera distance of 48000. A large distance keeps the
        // rotationY flips from stretching the views toward the viewer near 90 degrees.
        val scale = resources.displayMetrics.density * 16000
        mDatabind.llPlot.cameraDistance = scale
        mDatabind.ivPic.cameraDistance = scale
        mDatabind.cardLayout.cameraDistance = scale
        mDatabind.editPlotFrameLayout.cameraDistance = scale

        // Each click toggles interceptEnabled and flips once. When it is true, the back side is
        // shown: the edit fragment for owners, or the plot for others.
        mDatabind.tvCardSwitch.setOnSafeClickListener{
            if (animating) return@setOnSafeClickListener
            if (mViewModel.owner.get()) {
                // An item without an id has not been saved yet, so it has no plot to edit.
                if (mViewModel.galleryItem.id == null) {
                    ResourceUtils.showToast(getString(R.string.edit_plot_after_saved))
                    return@setOnSafeClickListener
                }
                // && binds tighter than ||, so this reads (not audited and status 2) or status 3.
                // Status 3 is always blocked, and status 2 is blocked only while isAudit is false.
                if (!mViewModel.galleryItem.isAudit && mViewModel.galleryItem.status == 2 || mViewModel.galleryItem.status == 3) {
                    ResourceUtils.showToast(getString(R.string.can_not_edit_the_plot_in_current_status))
                    return@setOnSafeClickListener
                }
                //我创建的
                mViewModel.interceptEnabled = !mViewModel.interceptEnabled
                if (mViewModel.interceptEnabled) {
                    mDatabind.tvCardSwitch.setText(R.string.edit_plot)
                    flipViews(mDatabind.cardLayout,mDatabind.editPlotFrameLayout)
                }else{
                    // Reloads the plot before showing the card again.
                    mViewModel.loadCardPlot()
                    mDatabind.tvCardSwitch.setText(R.string.imaga)
                    flipViews(mDatabind.editPlotFrameLayout, mDatabind.cardLayout)
                }
            }else{
                //别人创建的
                mViewModel.interceptEnabled = !mViewModel.interceptEnabled
                if (mViewModel.interceptEnabled) {
                    mDatabind.tvCardSwitch.setText(R.string.plot)
                    flipViews(mDatabind.ivPic,mDatabind.llPlot)
                }else{
                    mViewModel.loadCardPlot()
                    mDatabind.tvCardSwitch.setText(R.string.imaga)
                    flipViews(mDatabind.llPlot, mDatabind.ivPic)
                }
            }
        }
    }

    private fun flipViews(incoming: View, outgoing: View) {
        // The incoming side goes on top, so it takes the taps; the layout starts with the picture on top.
        incoming.bringToFront()
        // The incoming view turns from 180 to 360 degrees, ending face-on, while the outgoing view
        // turns from 0 to 180. The alpha fades hide each view while it is edge-on or backwards.
        val rotateIn = ObjectAnimator.ofFloat(incoming,"rotationY",180f,360f)
        val fadeIn = ObjectAnimator.ofFloat(incoming,"alpha",0f,1f)
        val rotateOut = ObjectAnimator.ofFloat(outgoing,"rotationY",0f,180f)
        val fadeOut = ObjectAnimator.ofFloat(outgoing,"alpha",1f,0f)
        AnimatorSet().apply {
            playTogether(rotateIn,fadeIn,rotateOut,fadeOut)
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object :Animator.AnimatorListener{
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            // Every flip lasts 500 ms, and that is the window during which animating blocks
            // clicks.
            duration = 500
            start()
        }
    }

    override fun onBackPressed() {
        // Only owners are checked. Leaving counts as unsaved when the title, content or profile in
        // cardPlot differs from the matching observable field in the view model.
        if (mViewModel.owner.get() && (mViewModel.cardPlot.title != mViewModel.title.get() || mViewModel.cardPlot.content != mViewModel.plotContent.get() || mViewModel.cardPlot.profile != mViewModel.plotDescription.get())) {
            DialogFactory.shouPlotDialog(
                this@ShowcaseLargeImgActivity,
                getString(R.string.can_not_exit_before_save),
                com.zenlenix.lib.util.ResourceUtils.getString(R.string.set_logout), com.zenlenix.lib.util.ResourceUtils.getString(R.string.cancel),
                {
                    // The confirming choice closes the dialog and then performs the normal back
                    // action. Any other choice keeps the user on this screen.
                    dismiss()
                    super.onBackPressed()
                }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static listener stops the companion from keeping a reference to the caller
        // after this screen is gone.
        listener = null
    }

    override fun createObserver() {
        super.createObserver()
        // While generating is true, the plot text shows the icon_empty drawable above it, gets
        // 70dp of top padding and is centred. When it turns false, all three settings are undone.
        mViewModel.generating.observe(this) {
            mDatabind.tvPlot.run {
                setCompoundDrawables(null, if (it) ContextCompat.getDrawable(context,
                    R.drawable.icon_empty)?.apply {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to its minimum size.
                    this.setBounds(0, 0, minimumWidth, minimumHeight)
                } else null, null, null)
                this.setPadding(paddingLeft, if (it) 70.dp2px() else 0, paddingRight, paddingBottom)
                this.gravity = if (it) Gravity.CENTER_HORIZONTAL else Gravity.START
            }
        }
        // A new result shows the back side by simulating a click, but only while the front is
        // showing. The click goes through the same handler, so the animating, id and status checks
        // still apply.
        mViewModel.resultLiveData.observe(this) {
            if (!mViewModel.interceptEnabled)
                mDatabind.tvCardSwitch.performClick()
        }
        // When the price is editable, it gets an outline whose colour follows the enabled state, a
        // translucent fill and selector text colours. Otherwise it gets gradient fills for the
        // enabled and disabled states and a single text colour.
        mViewModel.priceEditable.observe(this) {
            mDatabind.tvPrice.background = DrawableCreator.Builder()
                .setCornersRadius(12.dp2px().toFloat())
                .apply {
                    if (it) {
                        // The first colour applies when enabled and the second when disabled.
                        setEnabledStrokeColor(0xffddca9c.toInt(), 0xffc3c2c3.toInt())
                            .setStrokeWidth(1.dp2px().toFloat())
                            .setSolidColor(0x4d111111)
                        mDatabind.tvPrice.setTextColor(ContextCompat.getColorStateList(this@ShowcaseLargeImgActivity, R.color.showcase_text_selector))
                    } else {
                        mDatabind.tvPrice.setTextColor(ContextCompat.getColor(this@ShowcaseLargeImgActivity, R.color.showcase_text))
                        this.setGradientAngle(0)
                            .setEnabledDrawable(
                                DrawableCreator.Builder()
                                    .setGradientColor(
                                        ContextCompat.getColor(this@ShowcaseLargeImgActivity, R.color.showcase_bg_enabled_start),
                                        ContextCompat.getColor(this@ShowcaseLargeImgActivity, R.color.showcase_bg_enabled_end)
                                    )
                                    .setCornersRadius(12.dp2px().toFloat())
                                    .build()
                            )
                            .setUnEnabledDrawable(
                                DrawableCreator.Builder()
                                    .setGradientColor(
                                        ContextCompat.getColor(this@ShowcaseLargeImgActivity, R.color.showcase_bg_unEnabled_start),
                                        ContextCompat.getColor(this@ShowcaseLargeImgActivity, R.color.showcase_bg_unEnabled_end)
                                    )
                                    .setCornersRadius(12.dp2px().toFloat())
                                    .build()
                            )
                    }
                }
                .build()
        }
    }
}
