/*
 * Navigation options that pop everything up to and including the create-account destination.
 */
package app.onboarding2

import androidx.navigation.NavOptionsBuilder

val CreateAccountNavOptions: NavOptionsBuilder.() -> Unit = {
  popUpTo(
    "create-account",
    ClearBackStackOptions
  )
}
