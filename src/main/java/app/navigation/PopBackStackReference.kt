/*
 * Pops the current entry off the controller's back stack each time it is invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Pop back stack
 */
class PopBackStackReference(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
