/*
 * Builds the settings screen's lazy list by adding items in a fixed order from one snapshot of the
 * settings state. The plain state is wrapped as a State for the helper rows that take one. Rows
 * pass their taps to the given callbacks or to the view model. Flags in the state decide which
 * account prompt appears and whether the appearance and support sections appear.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import io.jallatra.R
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.permissions.ui.PermissionRequester

/**
 * The rows of the settings list, section by section: account, wallets, portfolio, appearance,
 * notifications, invites, support, legal and developer options.
 */
internal fun LazyListScope.settingsListBuilder(
    state: SettingsViewModel.UiState,
    onOpenUrl: (String) -> Unit,
    analytics: AnalyticsTracker,
    onCreateAccount: () -> Unit,
    onClaimUsername: () -> Unit,
    onAddWallet: () -> Unit,
    viewModel: SettingsViewModel,
    clipboard: ClipboardManager,
    onInvite: () -> Unit,
    permissionState: PermissionRequester,
    onNotificationsClick: () -> Unit,
    onDevOptions: () -> Unit,
) {
    // The wrapper's value is fixed to the state passed to this call, so the helper rows read the
    // same snapshot as the conditions below; a newer state reaches them only when this builder
    // runs again.
    val uiState = object : State<SettingsViewModel.UiState> {
        override val value: SettingsViewModel.UiState = state
    }
    item {
        AccountSectionItem(viewModel, uiState, clipboard)
    }
    // At most one account prompt appears: creating an account while there is no email, or, with an
    // email, claiming a username only when the claim is offered and no profile exists yet; with
    // both an email and a profile neither row is added.
    if (state.email == null) {
        item {
            ListItem(
                headlineContent = { Text(stringResource(R.string.settings_create_account)) },
                modifier = Modifier.clickable(onClick = onCreateAccount),
            )
        }
    } else if (state.showUsernameClaim && state.profile == null) {
        item {
            ListItem(
                headlineContent = { Text(stringResource(R.string.settings_username_claim_button_text)) },
                supportingContent = { Text(stringResource(R.string.settings_username_claim_text)) },
                modifier = Modifier.clickable(onClick = onClaimUsername),
            )
        }
    }
    item {
        sectionTitle(
            stringResource(R.string.settings_header_wallets),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        )
    }
    // Each wallet's address is its item key, so addresses must be unique within the lazy list; a
    // keyed row keeps its place and state when the wallets are reordered.
    items(state.wallets, key = { it.address }) { wallet ->
        // A tap on the row copies the wallet's address.
        Column(Modifier.clickable(onClick = ShowMessageAction(clipboard, wallet.address)).padding(horizontal = 16.dp)) {
            // Deleting and toggling visibility go to the view model for this wallet, while editing
            // opens the same add-wallet flow as the row below.
            WalletItem(
                wallet = wallet,
                onDelete = { viewModel.deleteWallet(wallet.address) },
                onEdit = onAddWallet,
                onToggleVisibility = { viewModel.toggleWalletVisibility(wallet) },
            )
        }
    }
    item {
        ListItem(
            headlineContent = { Text(stringResource(R.string.settings_add_wallet)) },
            modifier = Modifier.clickable(onClick = onAddWallet),
        )
    }
    portfolioSettingsItem(viewModel, uiState)
    // The appearance section is added only when up-only mode is offered, and the support row below
    // only when support chat is offered.
    if (state.showUpOnlyMode) {
        appearanceSection(viewModel, uiState)
    }
    notificationsSection(permissionState, onNotificationsClick)
    item {
        InviteHeaderItem(viewModel, onInvite, uiState)
    }
    if (state.showSupportChat) {
        item {
            SupportSectionItem(viewModel, uiState)
        }
    }
    item {
        FloorSectionItem(onNavigate = onOpenUrl)
    }
    item {
        ListItem(
            headlineContent = { Text(stringResource(R.string.settings_dev_options)) },
            modifier = Modifier.clickable(onClick = onDevOptions),
        )
    }
}
