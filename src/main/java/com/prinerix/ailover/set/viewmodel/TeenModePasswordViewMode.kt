/*
 * Builds the title, hint, subtitle and visibility state of a teen-mode password screen from string
 * resources, switching between open and close wording through applyMode.
 */
package com.prinerix.ailover.set.viewmodel

import android.view.View
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.IntObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R

class TeenModePasswordViewMode : BaseViewModel() {


    private val _title = StringObservableField()
    private val _hint = StringObservableField()
    private val _subtitle = StringObservableField()
    /**
     * Starts hidden until mode 1 is applied.
     */
    private val _visibility = IntObservableField(View.GONE)

    /**
     * The getters return the observable fields themselves, so bindings follow later set calls.
     */
    fun getTitle() = _title
    fun getVisibility() = _visibility
    fun getSubtitle() = _subtitle
    fun getHint() = _hint



    /**
     * Mode 0 shows the open texts and hides the view, mode 1 shows the close texts and reveals it,
     * and any other value leaves every field unchanged.
     */
    fun applyMode(mode: Int) {
        when (mode) {
            0 -> {
                _title.set(ResourceUtils.getString(R.string.open_teen_mode))
                _hint.set(ResourceUtils.getString(R.string.set_password))
                _subtitle.set(ResourceUtils.getString(R.string.teen_mode_need_password))
                _visibility.set(View.GONE)
            }
            1 -> {
                _title.set(ResourceUtils.getString(R.string.close_teen_mode))
                _hint.set(ResourceUtils.getString(R.string.register_input_password))
                _subtitle.set(ResourceUtils.getString(R.string.input_open_password))
                _visibility.set(View.VISIBLE)
            }
        }
    }
}
