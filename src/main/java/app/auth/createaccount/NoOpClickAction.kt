/*
 * A click handler that ignores the click; the companion provides a reusable instance.
 */
package app.auth.createaccount

class NoOpClickAction : () -> Unit {
    override fun invoke() {
        Unit
    }

    companion object {
        val instance = NoOpClickAction()
    }
}
