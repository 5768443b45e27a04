/*
 * A shared no-op callback object for any () -> Unit slot.
 */
package app.alerts

object EmptyAction : () -> Unit {
    override operator fun invoke() {}
}
