/*
 * Renders one wallet's title for a lazy-list item as a centered, full-width Text with 16dp side
 * padding, in the current title3 style.
 */
package app.balance

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import util.AddressFormatter
import io.jallatra.portfolio.balance.WalletBalanceUiState
import io.jallatra.portfolio.balance.invokeComposable
import ui.theme.TypographyDefaults

class BalanceItemTitleLambda(private val item: WalletBalanceUiState) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The Text is built unless the caller's flags masked with 0x51 equal exactly 16 while the
        // composer is skipping. The title is therefore recomputed on every pass that is not
        // skipped.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // Wallets without a label are titled by their address
            val title = item.walletLabel ?: AddressFormatter.shorten(item.walletAddress)
            invokeComposable(composer, 0) {
            Text(
                title,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = TypographyDefaults.localTypography.current.title3
            )
            }
        } else {
            // Skipping keeps the Text that was emitted on the previous pass.
            composer.skipToGroupEnd()
        }
    }
}
