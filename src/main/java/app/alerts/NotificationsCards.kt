/*
 * Outlined-card building blocks for the notifications screen, each inset 16dp on both sides. The
 * switch card keeps no state: it shows checked and reports each flip through onCheckedChange, so
 * the caller must feed the new value back for the switch to move. The two count cards count the
 * enabled entries of their list and open further settings when the whole card is tapped.
 */
package app.alerts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.model.OwnedCollectionAlerts
import io.jallatra.R

/**
 * An outlined card with a headline, a supporting text and a switch at its end.
 */
@Composable
internal fun LabeledSwitchOutlinedCard(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null,
) {
    OutlinedCard(modifier = modifier.padding(horizontal = 16.dp)) {
        ListItem(
            headlineContent = headlineContent,
            supportingContent = supportingContent,
            trailingContent = { Switch(checked = checked, onCheckedChange = onCheckedChange) },
        )
    }
}

/**
 * How many wallets have owned-collection price alerts on; opens the per-wallet settings.
 */
@Composable
internal fun OwnedCollectionsCard(
    collections: List<OwnedCollectionAlerts.WalletCollectionPriceAlert>,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Counts the entries whose switch is on; with three collections of which two are enabled, the
    // plural is chosen by 2 and the text is formatted with 2 and 3.
    val enabled = collections.count { it.enabled }
    // padding comes before clickable, so the 16dp inset lies outside the tappable area, and the
    // caller's modifier applies first.
    OutlinedCard(modifier = modifier.padding(horizontal = 16.dp).clickable(onClick = onOpen)) {
        // The chevron carries no content description, so accessibility services skip it; the tap
        // is handled by the card.
        ListItem(
            headlineContent = { Text(stringResource(R.string.owned_collection_alerts_title)) },
            supportingContent = {
                Text(pluralStringResource(R.plurals.wallet_alerts_enabled, enabled, enabled, collections.size))
            },
            trailingContent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        )
    }
}

/**
 * How many wallets have activity alerts on; opens the per-wallet settings.
 */
@Composable
internal fun WalletsCard(
    wallets: List<WalletAlerts>,
    onManage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same counting as the collection card, over the wallet activity switches and with the same
    // plural resource.
    val enabled = wallets.count { it.enabled }
    OutlinedCard(modifier = modifier.padding(horizontal = 16.dp).clickable(onClick = onManage)) {
        ListItem(
            headlineContent = { Text(stringResource(R.string.wallet_alerts_title)) },
            supportingContent = {
                Text(pluralStringResource(R.plurals.wallet_alerts_enabled, enabled, enabled, wallets.size))
            },
            trailingContent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        )
    }
}
