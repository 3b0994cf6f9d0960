package app.lambda

interface Callback3<P1, P2, P3, R> : Function<R> {
    /**
     * The method is named invoke5, not invoke, so callers must call it by that name.
     */
    fun invoke5(arg1: P1, arg2: P2, arg3: P3): R
}
