/*
 * A stateless function object; calling it has no effect.
 */
package app.alerts

object EmptyThunk : () -> Unit {
    override fun invoke() {}
}
