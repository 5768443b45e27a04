/*
 * Pops the top back stack entry. NavGraphBuilderAction uses it to close the partner article route.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
