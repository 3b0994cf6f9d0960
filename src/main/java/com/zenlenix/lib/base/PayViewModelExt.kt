package com.zenlenix.lib.base

import com.zenlenix.lib.pay.PayViewModel

/**
 * 应用级的支付 ViewModel，支付宝与微信支付的结果都发到这里
 */
val payViewModel: PayViewModel
    get() = BaseApp.instance.getAppViewModelProvider()[PayViewModel::class.java]
