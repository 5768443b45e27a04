package io.jallatra.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.wallet.Wallet

/** A settings row: [title], opening what it leads to on a tap. */
@Composable
fun settingsRow(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    ListItem(
        headlineContent = { Text(title) },
        modifier = modifier.clickable(onClick = onClick),
    )
}

/**
 * The row of one wallet in the profile: deleting it, editing it and hiding or showing it, in that
 * order.
 */
@Composable
fun profileSection(
    wallet: Wallet,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onToggleVisibility: () -> Unit,
) {
    Box(Modifier.padding(horizontal = 16.dp)) {
        WalletItem(wallet = wallet, onDelete = onDelete, onEdit = onEdit, onToggleVisibility = onToggleVisibility)
    }
}

/** The claimed [username], as the profile shows it. */
@Composable
fun Username(username: String, modifier: Modifier = Modifier) {
    Text(text = "@$username", modifier = modifier)
}
