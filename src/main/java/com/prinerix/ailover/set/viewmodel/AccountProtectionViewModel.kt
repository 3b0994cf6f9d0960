/*
 * Fetches the bound phone number as soon as the view model is constructed and exposes it to
 * observers as a string.
 */
package com.prinerix.ailover.set.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService

import com.prinerix.ailover.set.model.BindPhoneInfo

class AccountProtectionViewModel: BaseViewModel() {
    val phoneResult = StringLiveData()

    init {
        getBindPhone()
    }
    fun getBindPhone() {
        // A null phone becomes an empty string, so observers never receive null.
        request(
            { NetworkApiService.request("/v1/user/phone") },
            { info: BindPhoneInfo ->
                phoneResult.value = info.phone ?: ""
            })
    }
}
