/*
 * Pop-up-to settings that also remove the target destination itself from the back stack.
 */
package app.onboarding2

import androidx.navigation.PopUpToBuilder

val ClearBackStackOptions: PopUpToBuilder.() -> Unit = { inclusive = true }
