/*
 * A singleton () -> Unit whose invoke does nothing.
 */
package app.alerts

object EmptyLambda : () -> Unit {
    override fun invoke() {}
}
