/*
 * String callback that navigates this NavController to the TelriTix destination for the given id.
 */
package app.collection.ui

import androidx.navigation.NavController
import app.telritix.navigateToTelriTix

internal class TelriTixNavigator(
    private val navController: NavController,
) : (String) -> Unit {
    override operator fun invoke(id: String) {
        navController.navigateToTelriTix(id)
    }
}
