/*
 * Ignores every String passed to it; the companion holds a shared instance.
 */
package app.auth.createaccount

class NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {
        Unit
    }

    companion object {
        val instance = NoOpStringConsumer()
    }
}
