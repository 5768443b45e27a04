/*
 * A no-argument callback that does nothing; the companion keeps one shared instance.
 */
package app.auth.createaccount

class NoOpAction : () -> Unit {
    override fun invoke() {
        Unit
    }

    companion object {
        val instance = NoOpAction()
    }
}
