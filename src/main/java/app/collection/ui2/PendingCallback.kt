/*
 * Binds a string to a one-argument callback, giving a no-argument action.
 */
package app.collection.ui2

class PendingCallback(private val callback: (String) -> Unit, private val value: String) : () -> Unit {
    override fun invoke() { callback(value) }
}
