/*
 * Shows a centered alert-style dialog whose settings are gathered by the nested Builder; the
 * constructor is private, so build() is the only way to create one. The Builder only stores
 * values, and nothing is inflated or checked until onCreate runs. onCreate either fills the
 * bundled layout (title, message, cancel and confirm buttons, an optional link line and an icon)
 * or, when a custom view was supplied, shows that view and applies only the window size and cancel
 * flags. Cancel and confirm follow dismissOnClick, while the link and the icon always dismiss
 * before calling their listeners.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.ScreenUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogNormalBinding
import com.prinerix.ailover.ext.setOnSafeClickListener

/**
 * Each constructor argument mirrors a Builder field. Width and height are raw pixel values written
 * to the window attributes, and values of 0 or below leave the size from the margin rule or the
 * window in place.
 */
class NormalDialog private constructor(
    context: Context,
    private val title: CharSequence? = null,
    private val message: CharSequence? = null,
    private val confirmText: CharSequence? = null,
    private val cancelText: CharSequence? = null,
    private val confirmListener: View.OnClickListener? = null,
    private val cancelListener: View.OnClickListener? = null,
    private val linkClickListener: View.OnClickListener? = null,
    private val titleGravity: Int,
    private val messageGravity: Int,
    private val hideCancelButton: Boolean,
    private val canceledOnTouchOutside: Boolean,
    private val cancelable: Boolean,
    private val dismissOnClick: Boolean,
    private val horizontalMargin: Float,
    private val height: Int,
    private val width: Int,
    private val customView: View? = null,
    private val linkText:SpannableString? = null,
    private val showIcon:Boolean,
    private val iconClickListener: View.OnClickListener? = null,
) : Dialog(context, R.style.base_dialog) {
    /**
     * Dialog calls this on its first show(), so a missing title and message throws here and not at
     * build(). A non-null customView selects the second branch, which ignores every text, gravity,
     * listener, link and icon setting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(customView==null){
            val normalDialogBinding = DialogNormalBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.dialog_normal, null)
            )
            setContentView(normalDialogBinding.root)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setCancelable(cancelable)
            // Width is screen width from ScreenUtils.getScreenWidth() minus the dp margin on both sides; with the
            // default 37dp margin that is 74dp converted to px less than the screen.
            window?.attributes?.width = ScreenUtils.getScreenWidth() - horizontalMargin.dp2px() * 2
            // Only positive heights are applied; the Builder's -1 default keeps the window's
            // existing height.
            if (height > 0) {
                window?.attributes?.height = height
            }
            when {
                // Message only: the title row is hidden, and a messageGravity of 0 keeps the
                // layout's own gravity for the message.
                title == null && message != null -> {
                    normalDialogBinding.tvTitle.visibility = View.GONE
                    normalDialogBinding.tvMessage.text = message
                    if (messageGravity != 0) {
                        normalDialogBinding.tvMessage.gravity = messageGravity
                    }
                }

                // Both set: the title is centered when titleGravity is 0, while the message keeps
                // the layout gravity unless messageGravity is non-zero.
                title != null && message != null -> {
                    normalDialogBinding.tvTitle.visibility = View.VISIBLE
                    normalDialogBinding.tvTitle.text = title
                    normalDialogBinding.tvMessage.text = message
                    if (titleGravity == 0) {
                        normalDialogBinding.tvTitle.gravity = Gravity.CENTER
                    } else {
                        normalDialogBinding.tvTitle.gravity = titleGravity
                    }
                    if (messageGravity != 0) {
                        normalDialogBinding.tvMessage.gravity = messageGravity
                    }
                }

                // Title only: the title text moves into the message view at 16sp and is centered
                // when titleGravity is 0. A non-zero titleGravity is applied to neither view here,
                // so the message view keeps its layout gravity.
                title != null && message == null -> {
                    normalDialogBinding.tvTitle.visibility = View.GONE
                    normalDialogBinding.tvMessage.text = title
                    if (titleGravity == 0) {
                        normalDialogBinding.tvMessage.gravity = Gravity.CENTER
                    }
                    normalDialogBinding.tvMessage.textSize = 16.0f
                }

                else -> {
                    // Reached only when both title and message are null.
                    throw IllegalArgumentException("title and message were null!!!")
                }
            }
            // Lets ClickableSpan links inside the message text respond to taps, in every case
            // above including title-only.
            normalDialogBinding.tvMessage.movementMethod = LinkMovementMethod.getInstance()

            if (hideCancelButton) {
                normalDialogBinding.btnCancel.visibility = View.GONE
            } else {
                normalDialogBinding.btnCancel.visibility = View.VISIBLE
                // A null cancelText keeps the button label from the layout; confirmText below
                // works the same way.
                cancelText?.let {
                    normalDialogBinding.btnCancel.text = cancelText
                }
                normalDialogBinding.btnCancel.setOnSafeClickListener {
                    // With dismissOnClick true the dialog is dismissed first and then the listener
                    // runs. With false the dialog stays open, and closing it is left to the
                    // listener or to the cancel gestures.
                    if (dismissOnClick) {
                        dismiss()
                    }
                    cancelListener?.onClick(it)
                }
            }
            confirmText?.let {
                normalDialogBinding.btnConfirm.text = confirmText
            }
            // The confirm button is wired even without a listener, so a tap still dismisses when
            // dismissOnClick is true.
            normalDialogBinding.btnConfirm.setOnSafeClickListener {
                if (dismissOnClick) {
                    dismiss()
                }
                confirmListener?.onClick(it)
            }
            //展示链接文案
            if (!TextUtils.isEmpty(linkText)) {
                // A null or empty linkText leaves tvLink's visibility as the layout defines it;
                // only non-empty text forces it visible.
                normalDialogBinding.tvLink.visibility = View.VISIBLE
                normalDialogBinding.tvLink.text = linkText
            }


            // This handler is attached whether or not the link is shown, and it always dismisses,
            // ignoring dismissOnClick.
            normalDialogBinding.tvLink.setOnClickListener {
                dismiss()
                linkClickListener?.onClick(it)
            }


            // Icon visibility depends only on showIcon (default false). A tap on the icon also
            // dismisses regardless of dismissOnClick, then calls iconClickListener if it is set.
            normalDialogBinding.ivIcon.visibility= if (showIcon) View.VISIBLE else View.GONE
            normalDialogBinding.ivIcon.setOnClickListener {
                dismiss()
                iconClickListener?.onClick(it)
            }
        }else{
            // This class binds no content or listeners for a custom view, so that view must handle
            // its own buttons and dismissal.
            setContentView(customView)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setCancelable(cancelable)
            window?.attributes?.width = ScreenUtils.getScreenWidth() - horizontalMargin.dp2px() * 2
            if (height > 0) {
                window?.attributes?.height = height
            }
            // The margin rule sets the width first, and a positive width then replaces it. For
            // example, setWidth(600) gives a 600px window whatever horizontalMargin is. The
            // default branch never reads width.
            if (width>0){
                window?.attributes?.width = width
            }
        }

    }

    /**
     * Chained setters return this, and each build() call creates a new NormalDialog from the
     * values held at that moment.
     */
    class Builder(val context: Context){
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        /**
         * positiveText and negativeText become the constructor's confirmText and cancelText, which
         * are the confirm and cancel button labels.
         */
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var confirmListener: View.OnClickListener? = null
        private var cancelListener: View.OnClickListener? = null
        private var linkClickListener: View.OnClickListener? = null
        private var iconClickListener: View.OnClickListener? = null
        /**
         * 0 means no explicit gravity, so onCreate falls back to center for the title and to the
         * layout gravity for the message.
         */
        private var titleGravity: Int = 0
        private var messageGravity: Int = 0
        private var hideCancelButton: Boolean = false
        private var canceledOnTouchOutside: Boolean = true
        private var cancelable: Boolean = true
        private var dismissOnClick: Boolean = true
        private var customView: View? = null
        /**
         * Measured in dp on each side and subtracted twice from the screen width.
         */
        private var horizontalMargin = 37f
        /**
         * -1 marks the value as unset, because onCreate applies height and width only when they
         * are greater than 0.
         */
        private var height: Int = -1
        private var width: Int = -1

        private var linkText : SpannableString?= null

        private var showIcon: Boolean = false

        private var dimAmount: Float = -1f

        fun setLinkClickListener(onClickListener: View.OnClickListener?): Builder{
            this.linkClickListener = onClickListener
            return this
        }

        fun setLinkText(message : SpannableString): Builder{
            this.linkText = message
            return this
        }

        fun setIconClickListener(listener: View.OnClickListener?): Builder {
            this.iconClickListener = listener
            return this
        }

        /**
         * The value is in pixels and is written straight to the window attributes; 0 or negative
         * values are skipped.
         */
        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * Supplying a view makes onCreate skip the bundled layout, so a title or message is not
         * required in this mode.
         */
        fun setCustomView(view: View): Builder{
            this.customView = view
            return this
        }

        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun build():NormalDialog {
            return NormalDialog(
                context,
                title,
                message,
                positiveText,
                negativeText,
                confirmListener,
                cancelListener,
                linkClickListener,
                titleGravity,
                messageGravity,
                hideCancelButton,
                canceledOnTouchOutside,
                cancelable,
                dismissOnClick,
                horizontalMargin,
                height,
                width,
                customView,
                linkText,
                showIcon,
                iconClickListener
            )
        }

        /**
         * Resolves with the Builder's context at the moment a setter calls it, so the Int
         * overloads store the final String and not the resource id.
         */
        fun resolveString(@StringRes res: Int): String {
            return context.resources.getString(res)
        }

        fun setHorizontalMargin(horizontalMargin: Float): Builder {
            this.horizontalMargin = horizontalMargin
            return this
        }

        fun setDismissOnClick(dismissOnClick: Boolean): Builder {
            this.dismissOnClick = dismissOnClick
            return this
        }

        /**
         * Passed to Dialog.setCancelable in onCreate, which governs back-key cancelling; defaults
         * to true.
         */
        fun setCancelable2(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Defaults to true and is applied in onCreate through setCanceledOnTouchOutside.
         */
        fun setCanceledOnTouchOutside2(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setMessage(@StringRes messageStringRes: Int): Builder {
            this.message = resolveString(messageStringRes)
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setMessageGravity(messageGravity: Int): Builder {
            this.messageGravity = messageGravity
            return this
        }

        fun setCancelListener(cancelListener: View.OnClickListener?): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun setNegativeText(@StringRes negativeTextRes: Int): Builder {
            this.negativeText = resolveString(negativeTextRes)
            return this
        }

        fun setNegativeText(negativeText: CharSequence): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setConfirmListener(confirmListener: View.OnClickListener?): Builder {
            this.confirmListener = confirmListener
            return this
        }

        fun setPositiveText(@StringRes positiveTextRes: Int): Builder {
            this.positiveText = resolveString(positiveTextRes)
            return this
        }

        fun setPositiveText(positiveText: CharSequence): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setShowIcon(showIcon: Boolean): Builder {
            this.showIcon = showIcon
            return this
        }

        /**
         * When the cancel button is hidden, cancelListener and negativeText are never used.
         */
        fun setHideCancelButton(hideCancelButton: Boolean): Builder {
            this.hideCancelButton = hideCancelButton
            return this
        }

        fun setTitle(@StringRes titleStringRes: Int): Builder {
            this.title = resolveString(titleStringRes)
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setTitleGravity(titleGravity: Int): Builder {
            this.titleGravity = titleGravity
            return this
        }

    }
}
