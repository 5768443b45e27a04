/*
 * Renders the wallet at a given index of items as a WalletRow, whose click reports that wallet to
 * onClick, followed by a Divider inset 16dp and coloured onSurface. The scope and index are first
 * folded into the change flags to decide whether the whole item can be skipped.
 */
package app.balance

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.portfolio.balance.WalletBalanceUiState
import io.jallatra.portfolio.balance.WalletRow
import io.jallatra.portfolio.balance.invokeComposable

class BalanceItemsRow(private val items: List<WalletBalanceUiState>, private val onClick: Function1<WalletBalanceUiState, Unit>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The item is skipped only when neither the scope nor the index changed
        var dirty = changed
        // The composer compares the scope only when the caller left bits 0xe empty, then adds 4 if
        // it changed or 2 if not. The index check below does the same in bits 0x70, adding 32 or
        // 16.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]
            WalletRow(item, BalanceItemClickLambda(onClick, item), null, composer, 8, 4)
            invokeComposable(composer, 0) {
            Divider(
                Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
            )
            }
        }
    }
}
