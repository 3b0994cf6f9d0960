// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: the frame of a picker: a title bar
// with cancel and submit over the wheels (platform NumberPickers), shown in a bottom Dialog when
// isDialog is set, otherwise laid over the Activity's content at the bottom of a dimmed layer.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.builder.PickerOptions

abstract class BasePickerView(protected val context: Context, protected val options: PickerOptions) {
    /** 选择器内容（标题栏 + 滚轮），放在一个 FrameLayout 中 */
    val dialogContainerLayout: ViewGroup
    protected val wheelsLayout: LinearLayout
    private val rootView: FrameLayout
    var dialog: Dialog? = null
        private set
    private var showing = false

    init {
        val density = context.resources.displayMetrics.density
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(options.bgColor)
        }
        val titleBar = FrameLayout(context).apply { setBackgroundColor(options.titleBgColor) }
        val padding = (16 * density).toInt()
        titleBar.addView(TextView(context).apply {
            text = options.cancelText
            setTextColor(options.cancelColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(padding, padding / 2, padding, padding / 2)
            setOnClickListener { dismiss() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        titleBar.addView(TextView(context).apply {
            text = options.submitText
            setTextColor(options.submitColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(padding, padding / 2, padding, padding / 2)
            setOnClickListener { v ->
                onSubmit(v)
                dismiss()
            }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        content.addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt()))
        wheelsLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        content.addView(wheelsLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        rootView = FrameLayout(context)
        val containerParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        dialogContainerLayout = FrameLayout(context)
        dialogContainerLayout.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rootView.addView(dialogContainerLayout, containerParams)
        // 拦截内容区点击，避免传到外层
        dialogContainerLayout.isClickable = true

        if (options.isDialog) {
            dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(rootView)
                setCancelable(options.outSideCancelable)
                setCanceledOnTouchOutside(options.outSideCancelable)
                setOnDismissListener { showing = false }
            }
        } else {
            rootView.setBackgroundColor(Color.parseColor("#60000000"))
            rootView.setOnClickListener { if (options.outSideCancelable) dismiss() }
        }
    }

    /** 生成一个滚轮，按设置的颜色与字号显示 */
    protected fun createWheel(): NumberPicker {
        val picker = NumberPicker(context)
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        picker.wrapSelectorWheel = false
        // Below Android 10 the wheels keep the platform's text colour and size, and textColorOut
        // and dividerColor are never used at all, whereas Android-PickerView draws its own wheels
        // in all the set colours and sizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.textColor = options.textColorCenter
            picker.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize.toFloat(), context.resources.displayMetrics)
        }
        wheelsLayout.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return picker
    }

    protected abstract fun onSubmit(v: View)

    fun isShowing(): Boolean = showing

    fun show() {
        if (showing) return
        val dialog = dialog
        if (dialog != null) {
            dialog.show()
            showing = true
            return
        }
        val activity = findActivity(context) ?: return
        val decor = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The layer appears and goes at once, whereas Android-PickerView slides the panel in and
        // out with animations.
        decor.addView(rootView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        showing = true
    }

    fun dismiss() {
        if (!showing) return
        val dialog = dialog
        if (dialog != null) {
            dialog.dismiss()
        } else {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
        }
        showing = false
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c != null) {
            if (c is Activity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }
}
