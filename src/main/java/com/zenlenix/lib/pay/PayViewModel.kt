/*
 * Holds the single pay-result LiveData that both channels write and PayDelegate observes.
 */
package com.zenlenix.lib.pay

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.event.EventLiveData

class PayViewModel : BaseViewModel() {

    var payResult: EventLiveData<PayResult> = EventLiveData()

}
