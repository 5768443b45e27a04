package io.jallatra.portfolio.balance

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.balance.BalanceComposables
import io.jallatra.R
import io.jallatra.ui.widget.TopBar

/**
 * The balance screen's top bar: its title and a close button.
 */
@Composable
fun BalanceTitleContent(onClose: () -> Unit) {
    TopBar(
        onBack = onClose,
        title = stringResource(R.string.balance_title),
        navigationContent = BalanceComposables.closeIcon,
    )
}
