/*
 * Navigates to the settings graph's start destination with no navigation options, so the default
 * back stack behavior applies.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.settings.screen.SettingsRoutes

/**
 * Activity navigation
 */
class OpenHelpCenterAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = SettingsRoutes.startRoute, navOptions = null)
    }
}
