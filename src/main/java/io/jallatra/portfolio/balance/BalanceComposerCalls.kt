package io.jallatra.portfolio.balance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import app.balance.TotalBalanceUiState

/*
 * The balance screen's composables called the way compiled Compose code calls them: with the
 * composer, the changed bits and a mask of the parameters left at their defaults (bit n set:
 * parameter n takes its default).
 */

/** Runs [content] in [composer]'s composition: a compiled composable lambda takes the composer and the changed bits. */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

private fun Int.isDefault(parameter: Int) = this and (1 shl parameter) != 0

fun BalanceScreen(
    onClose: () -> Unit,
    onAddWallet: () -> Unit,
    model: BalanceViewModel?,
    lifecycleOwner: LifecycleOwner?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, changed) {
    when {
        defaults.isDefault(2) && defaults.isDefault(3) -> BalanceScreen(onClose, onAddWallet)
        defaults.isDefault(2) -> BalanceScreen(onClose, onAddWallet, lifecycleOwner = lifecycleOwner!!)
        defaults.isDefault(3) -> BalanceScreen(onClose, onAddWallet, model!!)
        else -> BalanceScreen(onClose, onAddWallet, model!!, lifecycleOwner!!)
    }
}

fun BalanceSummary(
    state: TotalBalanceUiState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, changed) {
    if (defaults.isDefault(1)) BalanceSummary(state) else BalanceSummary(state, modifier!!)
}

fun WalletItem(
    state: WalletBalanceUiState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, changed) {
    if (defaults.isDefault(1)) WalletItem(state) else WalletItem(state, modifier!!)
}

fun WalletRow(
    state: WalletBalanceUiState,
    onClick: (() -> Unit)?,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, changed) {
    if (defaults.isDefault(2)) WalletRow(state, onClick) else WalletRow(state, onClick, modifier!!)
}
