/*
 * Each invoke builds a new mutable Compose state holding an empty string.
 */
package app.auth.createaccount

class EmptyStringProvider : () -> Any? {
    override fun invoke(): Any? = androidx.compose.runtime.mutableStateOf("")

    companion object {
        val instance = EmptyStringProvider()
    }
}
