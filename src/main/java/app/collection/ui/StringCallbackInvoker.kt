/*
 * Passes the bound value to onCopy; a null value throws.
 */
package app.collection.ui

class StringCallbackInvoker(private val onCopy: (String) -> Unit, private val value: String?) :
    Function0<Unit> {
    override fun invoke(): Unit = this.onCopy.invoke(this.value!!)
}
