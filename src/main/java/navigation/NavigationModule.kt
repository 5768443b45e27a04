/*
 * Exposes a static composition local whose value is a new DefaultNavigator unless one is provided
 * higher in the tree.
 */
package navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object NavigationModule {
    // Provides the default navigator.
    val navigator: ProvidableCompositionLocal<Navigator> = staticCompositionLocalOf { DefaultNavigator() }
}
