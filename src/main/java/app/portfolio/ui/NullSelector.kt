/*
 * A selector that ignores its input and always yields null.
 */
package app.portfolio.ui

internal object NullSelector : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
