/*
 * Shows the intro sheet for the bottom-sheet route and pops the back stack when the sheet is
 * dismissed.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.portfolio.ui.UpOnlyIntroSheet

@Composable
fun BottomSheetContent(navController: NavHostController) {
    UpOnlyIntroSheet(onDismiss = PopBackStackAction2(navController))
}
