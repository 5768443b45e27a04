/*
 * A second shared no-argument action whose invoke body is empty.
 */
package app.portfolio.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
