/*
 * Base for data-binding fragments that wires the title-bar back button to the host activity and
 * owns one loading dialog. showLoading replaces any earlier dialog, and both dismissLoading and
 * onDestroyView release it. The keyboard is hidden on every pause. Subclasses must implement
 * initViews.
 */
package com.prinerix.ailover.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import com.zenlenix.lib.base.fragment.BaseVmDbFragment
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.LoadingDialog
import com.prinerix.ailover.view.AppTitleBar

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbFragment<VM,DB>() {

    var loadingDialog: LoadingDialog? = null

    /**
     * lazy keeps the first result for the fragment's lifetime; a read before the view exists keeps
     * null for good.
     */
    val titleBar: AppTitleBar? by lazy { view?.findViewById<AppTitleBar>(R.id.id_titleBar) }

    override fun bindTitleBar() {
        titleBar?.mBack?.setOnClickListener { hostActivity.onBackPressed() }
    }


    override fun onFirstVisible() {

    }

    fun launchActivity(cls: Class<*>, params: MutableMap<String, String>? = null) {
        val intent = Intent(hostActivity, cls)
        if (params != null) {
            for (entry in params.entries) {
                intent.putExtra(entry.key, entry.value)
            }
        }
        hostActivity.startActivity(intent)
    }


    abstract override fun initViews(savedInstanceState: Bundle?)

    override fun initListeners() {
    }

    override fun lazyLoadTime(): Long {
        return 300L
    }

    override fun showLoading(message: String) {
        loadingDialog?.dismiss()
        // requireContext throws if the fragment is not attached when loading is requested.
        loadingDialog = LoadingDialog(requireContext())
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the dialog with the view means a dialog shown by this view does not outlive
        // it.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun hideKeyboard(activity: Activity?) {
        // Only hide when some view has focus
        val view = activity?.currentFocus
        view?.let {
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, using the host activity's current focus.
        hideKeyboard(activity)
    }
}
