/*
 * Holds popUpTo options that clear the back stack up to a destination.
 */
package app.onboarding2

import androidx.navigation.PopUpToBuilder

/**
 * Setting inclusive pops the named destination too, not only the entries above it.
 */
val ClearPermissionBackStackOptions: PopUpToBuilder.() -> Unit = { inclusive = true }
