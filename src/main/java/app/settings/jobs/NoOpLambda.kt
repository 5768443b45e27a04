/*
 * A single shared callback that takes no arguments and does nothing when invoked.
 */
package app.settings.jobs

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
