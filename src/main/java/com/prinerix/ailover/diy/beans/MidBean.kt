package com.prinerix.ailover.diy.beans

class MidBean {
    var mid: Long = 0L
}
