/*
 * Takes a Long and does nothing with it; the companion holds a reusable instance.
 */
package app.auth.createaccount

class NoOpLongConsumer : (Long) -> Unit {
    override fun invoke(value: Long) {
        Unit
    }

    companion object {
        val instance = NoOpLongConsumer()
    }
}
