/*
 * Callback that accepts a Boolean and ignores it, doing nothing.
 */
package app.collection.ui

object BooleanNoOp : Function1<Boolean, Unit> {
    override fun invoke(option: Boolean) {
    }
}
