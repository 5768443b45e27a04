/*
 * Renders one token subtotal per lazy-list index: a BalanceSection showing a currency label, the
 * balance and the value, followed by a Divider inset 16dp. The label and a highlight colour are
 * both chosen from the currency code, after the change flags decide whether the item is skipped.
 */
package app.balance

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import enums.EnumOrdinals
import io.jallatra.portfolio.balance.BalanceMappings
import io.jallatra.portfolio.balance.BalanceSection
import io.jallatra.portfolio.balance.WalletBalanceUiState
import labels.CurrencyNames
import ui.theme.AppColors
import java.util.Locale

class TokenBalanceItems(private val items: List<WalletBalanceUiState.Subtotal>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The item is skipped only when neither the scope nor the index changed
        var dirty = changed
        // Bits 0xe and 0x70 carry the scope's and the index's state; the composer is asked only
        // when the caller left them empty.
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
            val currency = item.currency
            // A currency of 0 means none is set
            val ordinal = if (currency == 0) -1 else BalanceMappings.EnumOrdinalMap.ordinalMap[EnumOrdinals.ordinalOf(currency)]
            // Ordinals 1 and 2 get fixed labels. Any other set currency uses its CurrencyNames
            // name upper-cased with Locale.ROOT, so the result does not depend on the device
            // locale ("abc" becomes "ABC"). An unset currency gets an empty label.
            val label = when (ordinal) {
                1 -> "Ethereum"
                2 -> "Wrapped Ethereum"
                else -> if (currency != 0) CurrencyNames.nameOf(currency).uppercase(Locale.ROOT) else ""
            }
            val balance = item.balance
            val value = item.value
            // Only currency code 5 is tinted brandPrimary, tested on the raw code rather than the
            // ordinal; every other currency passes Color.Unspecified.
            val color = if (item.currency == 5) AppColors.brandPrimary else Color.Unspecified
            BalanceSection(
                label,
                balance,
                value,
                null,
                0,
                color,
                null,
                composer,
                0,
                88
            )
            Divider(
                Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
