package suppression

import app.random.RandomBase
import app.random.ThreadLocalRandomSource
import java.lang.reflect.Method

/**
 * `SuppressionHandler` is a base class that adds suppressed exceptions to a primary exception through
 * `Throwable.addSuppressed`, which it looks up by reflection.
 *
 * ## Features
 *  - Adds an [exception] to a primary exception as suppressed, when `addSuppressed` is available.
 *  - Provides a [RandomBase] source through [createStrategy].
 *
 * ### Usage
 *
 * ```kotlin
 * class MySuppressionHandler: SuppressionHandler() {
 *     override fun suppress(cause: Throwable, exception: Throwable) {
 *         // Add the suppressed exception to the primary cause
 *     }
 *
 *     override fun createStrategy(): RandomBase {
 *         return YourStrategyClass()
 *     }
 * }
 *```
 *
 * ### Notes
 *  - Marked as 'open' to allow for subclassing.
 */
open class SuppressionHandler {

    /**
     * Object holding reflective lookups of the suppression methods of `Throwable`.
     */
    object SuppressionMethodLookup {
        /**
         * Reflective reference to the `addSuppressed(Throwable)` method of `Throwable`.
         * `null` if the method cannot be found.
         */
        val addSuppressedMethod: Method?
        init {
            // Only public methods, including inherited ones. The lookup runs once, on first access
            // to this object.
            val methods = Throwable::class.java.methods
            // Matches only the overload with a single Throwable parameter. It stays null when the
            // runtime has no such method.
            addSuppressedMethod = methods.find {
                it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
            }
            // `getSuppressed` is looked up as well, but the result is not kept.
            methods.find { it.name == "getSuppressed" }
        }
    }

    /**
     * Adds the [exception] to the [cause] exception as suppressed.
     *
     * @param cause The primary exception being observed.
     * @param exception The secondary exception to be suppressed.
     */
    open fun suppress(cause: Throwable, exception: Throwable) {
        // With no method found, this does nothing and the exception is dropped. Errors thrown by
        // addSuppressed itself, such as passing the same object as cause, arrive wrapped in
        // InvocationTargetException.
        SuppressionMethodLookup.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Returns a new source on every call.
     */
    open fun createStrategy(): RandomBase = ThreadLocalRandomSource()
}
