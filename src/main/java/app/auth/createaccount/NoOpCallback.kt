/*
 * A no-argument callback with an empty body; the companion keeps a shared instance.
 */
package app.auth.createaccount

class NoOpCallback : () -> Unit {
    override fun invoke() {
        Unit
    }

    companion object {
        val instance = NoOpCallback()
    }
}
