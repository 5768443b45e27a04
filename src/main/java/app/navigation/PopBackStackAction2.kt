/*
 * Pops the top back stack entry. BottomSheetContent uses it to dismiss the intro sheet.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackAction2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
