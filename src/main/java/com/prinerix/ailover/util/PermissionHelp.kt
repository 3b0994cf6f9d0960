/*
 * Wraps XXPermissions to check which permissions are granted or denied and to run a permission
 * request that shows an explanatory dialog. In requestPermission, the interceptor block shows
 * either the DialogFactory dialog or the notice built by showPermissionDialog. It stores that
 * dialog in a shared Ref, so the later grant callback can close it through dismissSafely.
 * requestPermissionsThen instead opens the library's permission activity, with an optional
 * completion action.
 */
package com.prinerix.ailover.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.ScreenUtils
import com.torletor.chatbot.R
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import kotlin.jvm.internal.Ref

object PermissionHelp {
    /**
     * 获取指定context下被拒绝的权限
     */
    fun getDeniedPermissions(context: Context, vararg permissions: String): List<String> =
        XXPermissions.getDenied(context, permissions)

    /**
     * 获取指定context下是否已经给了权限
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        XXPermissions.isGranted(context, permissions)

    fun requestPermission(
        context: Context,
        permissions: List<String>,
        name: String? = null,
        title: String? = null,
        onGranted: ((List<String>, Boolean) -> Unit)? = null,
        onDenied: ((List<String>, Boolean) -> Unit)? = null
    ) {
        // The Ref lets the lambdas below read the dialog assigned later in the interceptor;
        // element stays null until then, which dismissSafely tolerates.
        val dialog = Ref.ObjectRef<Dialog>()
        XXPermissions.with(context).permission(permissions)
            .interceptor {
                // Without a title the factory dialog is shown; with a title, the notice dialog
                // explains the requested permissions, with the title as its text.
                if (title == null) {
                    // A null name is passed on as an empty string.
                    dialog.element =
                        DialogFactory.showRequestPermissionDialog(context, name ?: "") { dismissSafely(dialog.element) }
                } else {
                    dialog.element =
                        showPermissionDialog(
                            context,
                            name,
                            title,
                            { done -> if (done) dismissSafely(dialog.element) },
                            permissions = permissions
                        )
                }
            }
            .request(object : OnPermissionCallback {
                // Runs the caller's handler first, then shows a factory dialog whose return value
                // is not stored.
                override fun onDenied(permissions: List<String>, all: Boolean) {
                    onDenied?.invoke(permissions, all)
                    DialogFactory.showRequestPermissionDialog(context, name ?: "") { dismissSafely(dialog.element) }
                }

                // The caller's handler runs before the interceptor's dialog is dismissed.
                override fun onGranted(list: List<String>, b: Boolean) {
                    onGranted?.invoke(list, b)
                    dismissSafely(dialog.element)
                }
            })
    }

    /**
     * Does nothing for a null or hidden dialog, and skips dismissal while the owning Activity is
     * destroyed or finishing, when its window may already be gone.
     */
    fun dismissSafely(dialog: Dialog?) {
        if (dialog?.isShowing == true) {
            val context = dialog.context
            if (context is Activity) {
                if (context.isDestroyed || context.isFinishing) {
                    return
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Returns null for a null context, or after calling callback(true) when all permissions are
     * already granted; otherwise it builds the notice with the given text and a title formatted
     * from name, calls callback(false) once shown, and returns the dialog.
     */
    @JvmStatic
    fun showPermissionDialog(
        context: Context?,
        name: String?,
        text: CharSequence,//动态获取权限拒绝说明内容
        callback: (Boolean) -> Unit,
        permissions: List<String>,
    ): Dialog? {
        if (context == null) return null
        //如果已经给了所有权限，就不显示拒绝说明内容
        if (hasPermissions(context, *permissions.toTypedArray())) {
            callback.invoke(true)
            return null
        }
        val dialog = Dialog(context, R.style.base_dialog)
        dialog.setContentView(R.layout.dialog_permission_notice)
        dialog.findViewById<TextView>(R.id.tvContent).text = text
        dialog.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.permission_desc_title, name)

        val dialogWindow = dialog.window
        dialogWindow?.let { window ->
            window.setDimAmount(0F)
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes.let {
                // Width is the screen width less 30.dp2px(); height wraps the content.
                it.width = ScreenUtils.getScreenWidth() - 30.dp2px()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Pinned to the top with a 5.dp2px() offset and zero dim, so the screen behind stays
            // visible while the system prompt is up.
            window.attributes.gravity = Gravity.TOP
            window.attributes.y = (5.dp2px())
        }
        dialog.setOnShowListener {
            callback.invoke(false)
        }
        dialog.show()
        return dialog
    }

    /**
     * 申请权限
     */
    fun requestPermissionsThen(
        context: Context,
        permissions: Array<String>,
        then: (() -> Unit)? = null
    ) {
        // The completion action is passed only for an Activity context; for any other context it
        // is never invoked.
        if (then != null && context is Activity) {
            XXPermissions.startPermissionActivity(context, permissions) {
                then.invoke()
            }
        } else {
            XXPermissions.startPermissionActivity(context, permissions)
        }
    }
}
