/*
 * Groups three integer view type constants, valued 1, 2 and 3.
 */
package com.prinerix.ailover.msg.beans

object ViewTypes {
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    const val TYPE_THIRD = 3

}
