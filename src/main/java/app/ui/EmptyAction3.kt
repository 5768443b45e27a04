/*
 * No-op function object: calling invoke does nothing and returns Unit.
 */
package app.ui

internal object EmptyAction3 : () -> Unit {
    override fun invoke() {}
}
