/*
 * Opens the intro bottom sheet that NavGraphBuilderAction registers under the same route string.
 */
package app.navigation

import androidx.navigation.NavHostController

class UpOnlyIntroAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "up_only_intro")
    }
}
