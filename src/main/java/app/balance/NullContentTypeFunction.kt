/*
 * Gives no content type: returns null for every item.
 */
package app.balance

object NullContentTypeFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
