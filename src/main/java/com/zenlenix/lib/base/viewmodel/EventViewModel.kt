package com.zenlenix.lib.base.viewmodel

import com.zenlenix.lib.callback.livedata.event.EventLiveData

/**
 * 类描述：应用级的事件 ViewModel，通过 getEventViewModel() 获取，用于跨页面通知
 */
class EventViewModel : BaseViewModel() {

    /** 支付完成事件，收到后刷新用户信息 */
    val payEvent = EventLiveData<Boolean>()
}
