/*
 * A shared callback that does nothing, for actions a screen leaves unused.
 */
package io.jallatra.invite

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
