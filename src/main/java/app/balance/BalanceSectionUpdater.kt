/*
 * Replays a WalletItem call for one wallet and modifier with whichever composer invoke receives.
 * The Int argument is unused; the saved changed flags get bit 0 and go through updateChangedFlags,
 * while changedFlags is passed as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags, as compiled Compose code calls it

package app.balance

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import io.jallatra.portfolio.balance.WalletBalanceUiState
import io.jallatra.portfolio.balance.WalletItem

class BalanceSectionUpdater(private val section: WalletBalanceUiState, private val modifier: Modifier, private val changed: Int, private val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        WalletItem(
            section,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            changedFlags
        )
    }
}
