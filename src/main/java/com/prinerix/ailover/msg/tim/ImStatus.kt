/*
 * Holds an integer state and an optional label, with one shared Default object. isActive reports
 * true for any state of that object other than STATE_7.
 */
package com.prinerix.ailover.msg.tim

abstract class ImStatus(
    var state: Int = STATE_1,
    var label: String? = null
) {
    companion object {
        const val STATE_1 = 1

        const val STATE_3 = 3

        const val STATE_7 = 7

        @JvmStatic
        fun isActive(): Boolean {
            return Default.DEFAULT.state != STATE_7
        }

    }

    class Default : ImStatus() {
        companion object {
            @JvmField
            val DEFAULT = Default()
        }

    }
}
