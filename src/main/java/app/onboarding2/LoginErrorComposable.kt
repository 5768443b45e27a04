/*
 * Shows the login error screen for the wallet argument of the back-stack entry, using a Hilt view
 * model. Its wallet callback launches a coroutine that checks whether the waitlist was joined. It
 * then calls onCreateAccount if so, or onJoinWaitlist with the address.
 */
package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import io.jallatra.onboarding.LoginErrorScreen
import io.jallatra.onboarding.LoginErrorViewModel
import kotlinx.coroutines.launch

@Composable
fun LoginErrorComposable(
    backStackEntry: NavBackStackEntry,
    onBack: () -> Unit,
    contactUs: () -> Unit,
    canRetry: Boolean,
    onCreateAccount: () -> Unit,
    onJoinWaitlist: (String) -> Unit
) {
  // checkNotNull throws IllegalStateException if the entry has no wallet argument.
  val wallet =
      checkNotNull(
          backStackEntry.arguments?.getString(
              "loginErrorWallet",
          ))

  val model: LoginErrorViewModel = hiltViewModel()

  // A scope tied to this composition is needed because the waitlist check is a suspend call.
  val scope = rememberCoroutineScope()

  return LoginErrorScreen(
      onBack,
      onBack,
      { walletAddress ->
        scope.launch {
          if (model.accountManager.sessionRepository.isOnWaitlist()) {
            onCreateAccount()
          } else {
            onJoinWaitlist(walletAddress)
          }
        }
      },
      contactUs,
      wallet,
      canRetry)
}

private val LoginErrorViewModel.accountManager get() = sessionRepository
private suspend fun user.UserRepository.isOnWaitlist() = hasJoinedWaitlist()
