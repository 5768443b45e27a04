/*
 * A function object that ignores its argument and always returns null.
 */
package app.alerts

internal object NullResultLambda : Function1<Any, Nothing?> {
    override fun invoke(p1: Any): Nothing? {
        return null
    }

}
