/*
 * A submit handler whose invoke does nothing; the companion provides a reusable instance.
 */
package app.auth.createaccount

class NoOpSubmitAction : () -> Unit {
    override fun invoke() {
        Unit
    }

    companion object {
        val instance = NoOpSubmitAction()
    }
}
