/*
 * Five mutable global ints, each starting at -1; @JvmField exposes them to Java as plain static
 * fields.
 */
package app.session

object SentinelValues {

    @JvmField
    var sentinelFirst: Int = -1

    @JvmField
    var sentinelSecond: Int = -1

    @JvmField
    var sentinelThird: Int = -1

    @JvmField
    var sentinelFourth: Int = -1

    @JvmField
    var sentinelFifth: Int = -1
}
