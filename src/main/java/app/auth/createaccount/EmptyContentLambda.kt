/*
 * Supplies a composable slot value that emits no UI at all.
 */
package app.auth.createaccount

import androidx.compose.runtime.Composable

object EmptyContentLambda {
    val instance: @Composable () -> Unit = {}
}
