/*
 * Accepts a Long and discards it; the companion provides a shared instance.
 */
package app.auth.createaccount

class NoOpDurationConsumer : (Long) -> Unit {
    override fun invoke(value: Long) {
        Unit
    }

    companion object {
        val instance = NoOpDurationConsumer()
    }
}
