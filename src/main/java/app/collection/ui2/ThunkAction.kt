/*
 * Wraps a no-argument action so that invoking this object runs it.
 */
package app.collection.ui2

class ThunkAction(val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() = action()
}
