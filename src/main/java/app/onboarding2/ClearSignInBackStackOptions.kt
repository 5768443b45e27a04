/*
 * Pop-up-to settings marking the target inclusive, so the destination being popped to is also
 * removed.
 */
package app.onboarding2

import androidx.navigation.PopUpToBuilder

val ClearSignInBackStackOptions: PopUpToBuilder.() -> Unit = { inclusive = true }
