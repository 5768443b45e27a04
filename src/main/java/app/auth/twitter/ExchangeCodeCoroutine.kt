/*
 * Exchanges an OAuth code for an account through the view model's repository and publishes the
 * outcome to its state holders. It sets isLoading, reads the first device id, calls fetchAccount,
 * then passes analytics, an event name and provider and username pairs to f4_2.N0 before storing
 * the result or error.
 */
package app.auth.twitter

import app.core.MergedCalls as f4_2
import io.jallatra.account.ui.auth.TwitterAuthViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

private suspend fun TwitterAuthViewModel.exchangeCodeForAccessToken(code: String) {
    isLoading.value = true

    // The "username" sent with each event is the first emitted device id, or "unknown" when that
    // value is null.
    val username = accountRepository.observeDeviceId().first() ?: "unknown"
    val result = try {
        Result.success(accountRepository.fetchAccount(code))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    result.onSuccess {
        f4_2.N0(
            analytics,
            "oauthFlowSuccess",
            "provider" to "twitter",
            "username" to username
        )
        authResult.value = it
    }.onFailure {
        f4_2.N0(
            analytics,
            "oauthFlowFailure",
            "provider" to "twitter",
            "username" to username
        )
        error.value = it
    }
    isLoading.value = false
}
