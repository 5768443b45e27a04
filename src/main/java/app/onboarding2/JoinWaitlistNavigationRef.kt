/*
 * Opens the join-waitlist route with the given string URI-encoded as the final path segment.
 */
package app.onboarding2

import android.net.Uri
import androidx.navigation.NavController

class JoinWaitlistNavigationRef(private val navController: NavController) : (String) -> Unit {
  override fun invoke(p1: String) {
    navController.navigate("$joinWaitlistRoute/${Uri.encode(p1)}")
  }
}
