/*
 * Generic one-argument function; being a fun interface, lambdas convert to it.
 */
package app.lambda

fun interface Function1<P1, R> : Function<R> {
    fun invoke(arg1: P1): R
}
