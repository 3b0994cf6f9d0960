/*
 * Exposes a mode value that starts at 2 when DiyConfigStore reports female, otherwise 1.
 */
package com.prinerix.ailover.home

import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import app.session.DiyConfigStore

class HomeViewModel : BaseViewModel(){
    val mode = MutableLiveData<Int>(if(DiyConfigStore.isFemale()) 2 else 1)
}
