/*
 * Generic nine-argument function interface; being a fun interface, a lambda can implement it.
 */
package app.lambda

fun interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> :
    Function<R> {
    fun invoke(
        arg1: P1,
        arg2: P2,
        arg3: P3,
        arg4: P4,
        arg5: P5,
        arg6: P6,
        arg7: P7,
        arg8: P8,
        arg9: P9
    ): R
}
