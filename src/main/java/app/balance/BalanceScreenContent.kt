/*
 * Supplies the balance screen's content: BalanceScreen gets one action that pops this fragment's
 * back stack and one that navigates to AddWalletRoute, both bound to the fragment given here.
 */
package app.balance

import androidx.compose.runtime.Composer
import io.jallatra.portfolio.balance.BalanceScreen

class BalanceScreenContent(private val fragment: BalanceFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BalanceScreen(
                PopBackStackAction(fragment),
                NavigateAction(fragment),
                null,
                null,
                composer,
                0,
                12
            )
        }
    }
}
