/*
 * A no-argument callback with no effect; the companion exposes a shared instance.
 */
package app.auth.createaccount

class NoOpUnitAction : () -> Unit {
    override fun invoke() {
        Unit
    }

    companion object {
        val instance = NoOpUnitAction()
    }
}
