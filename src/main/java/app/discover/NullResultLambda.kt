/*
 * Accepts any argument, ignores it, and returns null.
 */
package app.discover

internal object NullResultLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
