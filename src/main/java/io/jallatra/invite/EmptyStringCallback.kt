/*
 * Turns a String callback into a no-argument one that passes an empty string.
 */
package io.jallatra.invite

private class EmptyStringCallback(private val onInput: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onInput("")
    }
}
