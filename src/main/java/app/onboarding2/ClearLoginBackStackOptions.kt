/*
 * Pop-up-to settings marking the target inclusive, so the destination being popped to is removed
 * too.
 */
package app.onboarding2

import androidx.navigation.PopUpToBuilder

val ClearLoginBackStackOptions: PopUpToBuilder.() -> Unit = { inclusive = true }
