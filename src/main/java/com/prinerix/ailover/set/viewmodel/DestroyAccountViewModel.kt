/*
 * Runs a one-time countdown whose text updates each second and which, once it ends or is
 * cancelled, sets resendEnabled and restores the plain label. A debounced click navigates to the
 * verification-code screen, and clearing the view model cancels the countdown.
 */
package com.prinerix.ailover.set.viewmodel

import android.view.View

import androidx.lifecycle.viewModelScope

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.torletor.chatbot.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DestroyAccountViewModel: BaseViewModel() {
    var countdownJob: Job? = null

    val countdownSeconds = 15

    /**
     * Single-use guard: it is never set back to true, so any later call does nothing, even after
     * the countdown has finished.
     */
    var canStart = true

    val resendEnabled = BooleanObservableField()

    val countdownText = StringObservableField(ResourceUtils.getString(R.string.set_destroy_account_s,countdownSeconds))

    fun startCountdown(){
        if(!canStart){
            return
        }
        canStart = false
        countdownJob = flow {
            // Emits 0 through 14, one per second; the text shows countdownSeconds minus the value,
            // so it reads 15 down to 1 and never 0.
            repeat(countdownSeconds) {
                emit(it)
                delay(1000L)
            }
        }.flowOn(Dispatchers.IO)
            .onStart {
                countdownText.set(ResourceUtils.getString(R.string.set_destroy_account_s,countdownSeconds))
            }
            .onCompletion {
                // onCompletion also runs on cancellation, so cancelling the job mid-count still
                // sets resendEnabled and restores the plain label.
                resendEnabled.set(true)
                countdownText.set(ResourceUtils.getString(R.string.set_destroy_account))
            }
            .onEach {
                "$it  haha ".logError()
                countdownText.set(ResourceUtils.getString(R.string.set_destroy_account_s,countdownSeconds-it))
            }
            .launchIn(viewModelScope)
    }

    /**
     * 跳转到注销验证码页面
     */
    fun navigateToDestroyCode(v: View) {
        // Returns early when DebouncingUtils.isValid(v) is false, so no navigation happens.
        if(!DebouncingUtils.isValid(v)){
            return
        }
        // Reached only by a click that passes debouncing, so a fast double tap navigates once.
        nav(v)
            .navigateAction(R.id.action_destroyAccountFragment_to_destroyCodeFragment)
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }
}
