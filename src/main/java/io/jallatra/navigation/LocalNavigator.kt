package io.jallatra.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import navigation.Navigator

/**
 * The app's [Navigator] for composables that open links or routes; the host that shows them
 * provides it.
 */
val LocalNavigator = staticCompositionLocalOf<Navigator> {
    error("No Navigator provided")
}
