package app.navigation

import androidx.navigation.NavHostController
import app.telritix.TelriTixNav

/**
 * Partner article navigation
 */
class OpenArticleAction(private val navController: NavHostController) : (String) -> Unit {
    /**
     * Route building is delegated to TelriTixNav, which also registers the matching
     * destination.
     */
    override fun invoke(telriTixId: String) {
        TelriTixNav.navigateToTelriTix(navController, telriTixId)
    }
}
