/*
 * Acts as a graph-building function: invoking it on a NavGraphBuilder registers the claim_username
 * destination, whose content is a new ClaimUsernameContent built from the stored callbacks.
 */
package account.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class ClaimUsernameNavGraph(
    private val extraGraph: (NavGraphBuilder) -> Unit,
    private val onClaimUsername: () -> Unit,
    private val onVerify: () -> Unit,
    private val onDone: () -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            composable(
                route = "claim_username",
                content = { entry ->
                    ClaimUsernameContent(
                        onSubmit = onClaimUsername,
                        onSkip = onVerify,
                        onRetry = onDone,
                    )(entry)
                },
            )
            // Runs after claim_username is registered, so extraGraph adds its destinations to the
            // same builder.
            extraGraph(builder)
        }
    }
}
