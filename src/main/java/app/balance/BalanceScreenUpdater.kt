/*
 * Stores the arguments of one BalanceSummary call so the call can be replayed with any composer. A
 * replay ignores the Int it receives and passes the stored changed flags, with bit 0 set, through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags, as compiled Compose code calls it

package app.balance

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import io.jallatra.portfolio.balance.BalanceSummary

class BalanceScreenUpdater(private val content: TotalBalanceUiState, private val modifier: Modifier, private val changed: Int, private val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        BalanceSummary(
            content,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            changedFlags
        )
    }
}
