/*
 * Generic two-argument function; being a fun interface, lambdas convert to it.
 */
package app.lambda

fun interface Function2<P1, P2, R> : Function<R> {
    fun invoke(arg1: P1, arg2: P2): R
}
