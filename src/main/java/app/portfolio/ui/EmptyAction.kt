/*
 * A shared no-argument action whose invocation does nothing.
 */
package app.portfolio.ui

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
