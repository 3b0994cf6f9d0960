/*
 * Generic zero-argument callback; being a fun interface, lambdas convert to it.
 */
package app.lambda

fun interface Callback0<R> : Function<R> {
    fun invoke(): R
}
