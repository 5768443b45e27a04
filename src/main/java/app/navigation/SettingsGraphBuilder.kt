/*
 * Builds the Profile tab's settings graph. The settings screen goes at SettingsRoutes.startRoute,
 * with each callback passed straight from the constructor, followed by whatever destinations
 * extraGraph adds to the same builder.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.settings.screen.SettingsRoutes
import io.jallatra.settings.ui.SettingsScreen

/**
 * The settings graph of the Profile tab: the settings screen, then what [extraGraph] adds.
 */
class SettingsGraphBuilder(
    private val extraGraph: (NavGraphBuilder) -> Unit,
    private val onClaimUsername: () -> Unit,
    private val onCreateAccount: () -> Unit,
    private val onAddWallet: () -> Unit,
    private val onInvite: () -> Unit,
    private val onNotificationsClick: () -> Unit,
    private val onOpenUrl: (String) -> Unit,
    private val onDevOptions: () -> Unit,
    private val onLoggedOut: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(SettingsRoutes.startRoute) {
            SettingsScreen(
                onClaimUsername = onClaimUsername,
                onCreateAccount = onCreateAccount,
                onAddWallet = onAddWallet,
                onInvite = onInvite,
                onNotificationsClick = onNotificationsClick,
                onOpenUrl = onOpenUrl,
                onDevOptions = onDevOptions,
                onLoggedOut = onLoggedOut,
            )
        }
        // extraGraph gets this same builder, so its destinations live in this graph. For example,
        // SettingsAnalyticsAction adds claim-username and create-account, and the settings
        // callbacks reach them by route.
        extraGraph(builder)
    }
}
