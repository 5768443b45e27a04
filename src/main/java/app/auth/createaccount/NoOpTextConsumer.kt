/*
 * Receives a String and drops it unused; the companion keeps a shared instance.
 */
package app.auth.createaccount

class NoOpTextConsumer : (String) -> Unit {
    override fun invoke(value: String) {
        Unit
    }

    companion object {
        val instance = NoOpTextConsumer()
    }
}
