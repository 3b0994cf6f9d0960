/*
 * Supplies data-binding adapters for layout XML attributes: loading images, attaching click, check
 * and text listeners, switching password visibility, and playing SVGA animations. The generated
 * binding code calls each static function with the view and the bound value. Images load through
 * Glide or ImageLoaderUtil. SVGA playback decodes from assets or from a URL and makes the view
 * visible only after decoding finishes.
 */
package com.prinerix.ailover.util

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.ahyeah.wonderfulapps.R
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.prinerix.ailover.ext.toImageUrl

import java.net.URL

object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter("circleImageUrl")
    fun loadCircleImage(view: ImageView, url: String) {
        // Glide is bound to the application context, so the request is not cancelled along with
        // the hosting Activity; the image is cropped to a circle and faded in over 500 ms.
        Glide.with(view.context.applicationContext)
            .load(url)
            .apply(
                RequestOptions.bitmapTransform(CircleCrop())
            )
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
            .into(view)
    }
    @BindingAdapter(value = ["imageUrl", "placeholderId", "errorId"], requireAll = false)
    @JvmStatic
    fun loadImageWithPlaceholder(
        view: ImageView,
        url: String?,
        placeholderId: Int?,
        errorId: Int?
    ) {
        // With requireAll false, the adapter runs when any of the three attributes is set, and
        // missing ones arrive as null. A null or empty url leaves the view untouched, while
        // missing placeholder or error ids fall back to loading and img_err.
        if (url.isNullOrEmpty()) return

        ImageLoaderUtil.loadImageWithOptions(
            (view),
            url.toImageUrl(),
            placeholderId = placeholderId ?: R.drawable.loading,
            errorId = errorId ?: R.drawable.img_err
        )
    }
    @BindingAdapter(value = ["blurImgUrl", "blurRadius"], requireAll = false)
    @JvmStatic
    fun loadBlurImage(
        view: ImageView,
        url: String?,
        radius: Int?
    ) {
        if (url.isNullOrEmpty()) return
        // A missing blurRadius is passed on as 0.
        ImageLoaderUtil.loadBlurImage(view, url.toImageUrl(), radius?:0)
    }
    @BindingAdapter("imageRes")
    @JvmStatic
    fun setImageRes(imageView: ImageView, resId: Int){
        imageView.setImageResource(resId)
    }
    @BindingAdapter("noRepeatClick")
    @JvmStatic
    fun bindNoRepeatClick(view: View, clickListener: View.OnClickListener) {
        // Clicks arriving within 600 ms of the previous accepted click are dropped before they
        // reach the bound listener.
        view.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(false, 600L) {
            override fun onDebouncingClick(v: View) {
                clickListener.onClick(v)
            }
        })
    }

    @BindingAdapter("checkChange")
    @JvmStatic
    fun bindCheckChange(v: CheckBox, listener: CompoundButton.OnCheckedChangeListener) {
        v.setOnCheckedChangeListener(listener)
    }
    @BindingAdapter("afterTextChanged")
    @JvmStatic
    fun bindAfterTextChanged(editText: EditText, action: (String) -> Unit) {
        // Each binding call adds another watcher instead of replacing one, and action receives the
        // full current text on every edit from onTextChanged, not from afterTextChanged.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                action(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
    @BindingAdapter("showPwd")
    @JvmStatic
    fun togglePasswordVisibility(editText: EditText, visible: Boolean) {
        // true shows the characters as plain text; false includes the password variation so they
        // are masked.
        if(visible) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing inputType can move the cursor, so it is placed back at the end of the existing
        // text.
        editText.setSelection(editText.text.length)
    }

    @JvmStatic
    @BindingAdapter("svgaNativeRes")
    fun SVGAImageView.loadSvgaNative(url: String?) {
        if (url.isNullOrEmpty()) return

        val parser = SVGAParser(context)

        // A positive loops count means playback ends, so the view is hidden with GONE when it
        // finishes. With loops at 0 or below, no callback is set here and any callback already
        // attached stays.
        if(loops > 0){
            callback = object : SVGACallback {
                override fun onPause() {}

                override fun onFinished() {
                    visibility = View.GONE
                }

                override fun onStep(frame: Int, percentage: Double) {}
                override fun onRepeat() {

                }

            }
        }
        parser.decodeFromAssets(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                val drawable = SVGADrawable(svgaVideoEntity)
                // The view becomes visible only after decoding succeeds, which also undoes the
                // GONE left by an earlier finished run.
                visibility = View.VISIBLE

                setImageDrawable(drawable)
                startAnimation()
            }

            override fun onError() {
            }
        })
    }
    @JvmStatic
    @BindingAdapter("svgaRes")
    fun SVGAImageView.loadSvga(url: String?) {
        if (url.isNullOrEmpty()) return

        val parser = SVGAParser(context)

        if(loops > 0){
            callback = object : SVGACallback {
                override fun onPause() {}

                override fun onFinished() {
                    visibility = View.GONE
                }

                override fun onStep(frame: Int, percentage: Double) {}
                override fun onRepeat() {

                }

            }
        }
        // Same flow as loadSvgaNative, except the value is treated as a remote URL: a malformed
        // value makes the URL constructor throw before decoding starts, and a decode failure shows
        // a toast.
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                val drawable = SVGADrawable(svgaVideoEntity)
                visibility = View.VISIBLE

                setImageDrawable(drawable)
                startAnimation()
            }

            override fun onError() {
                ResourceUtils.showToast(com.torletor.chatbot.R.string.animation_play_failed)
            }
        })
    }

}
