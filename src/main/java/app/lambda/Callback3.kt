/*
 * Three-argument generic function; not a fun interface, so lambdas don't convert.
 */
package app.lambda

interface Callback3<P1, P2, P3, R> : Function<R> {
    fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
