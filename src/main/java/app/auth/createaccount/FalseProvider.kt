/*
 * Each invoke builds a new mutable Compose state that starts as false.
 */
package app.auth.createaccount

class FalseProvider : () -> Any? {
    override fun invoke(): Any? = androidx.compose.runtime.mutableStateOf(false)

    companion object {
        val instance = FalseProvider()
    }
}
