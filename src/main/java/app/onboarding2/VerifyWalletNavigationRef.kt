/*
 * A callback that navigates to the verify-wallet route with default navigation options.
 */
package app.onboarding2

import androidx.navigation.NavController

class VerifyWalletNavigationRef(private val navController: NavController) : () -> Unit {
  override fun invoke() {
    navController.navigate(VerifyWalletRoutes.verifyWalletRoute)
  }
}
