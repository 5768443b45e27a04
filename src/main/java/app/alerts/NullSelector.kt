/*
 * Ignores its argument and always returns null; IndexedNotificationMapper uses it.
 */
package app.alerts

object NullSelector : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
