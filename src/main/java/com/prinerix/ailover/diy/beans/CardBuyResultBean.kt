package com.prinerix.ailover.diy.beans

class CardBuyResultBean {
    val coin: Int? = null
    val toast: String? = null
    val enablePlot: Boolean = false
}
