package io.jallatra.portfolio.balance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner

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
