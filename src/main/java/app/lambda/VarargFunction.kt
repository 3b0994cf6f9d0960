/*
 * Function of any arity that takes its arguments as a vararg array.
 */
package app.lambda

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
interface VarargFunction<R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    fun invoke(vararg args: Any?): R
}
