/*
 * Turns one WalletBalance snapshot into the balances screen state. ETH amounts are paired with a
 * fiat value, found by multiplying by ethPrice, at three levels: the total, each wallet and each
 * asset. Each wallet is also matched to its label by address. A null price or amount gives a null
 * fiat value, so the ETH figures still show without a price. The loading flag is copied from the
 * event's syncing flag.
 */
package io.jallatra.portfolio.balance

import app.balance.TotalBalanceUiState
import io.jallatra.wallet.Wallet
import io.jallatra.wallet.WalletBalance

/**
 * Combines the ETH price, the wallet balances, the wallet labels and the view state into the balances UI state.
 */
object BalanceUiStateCombiner {

    operator fun invoke(
        ethPrice: Double?,
        balanceData: WalletBalance,
        walletLabels: List<Wallet>,
        preferences: BalanceViewModel.BalanceEvent
    ): BalanceUiState.Balances {
        val totalEthBalance = balanceData.totalBalance

        // Both inputs must be present. For example, 2.0 ETH at a price of 1500.0 gives 3000.0,
        // while a null price gives null rather than zero.
        val totalFiatBalance = if (ethPrice != null && totalEthBalance != null) {
            totalEthBalance * ethPrice
        } else {
            null
        }

        // True if at least one asset in any wallet reports isOwned(). An empty wallet list gives
        // false.
        val containsAnyWeth = balanceData.walletBalances.any { address ->
            address.assets.any { it.isOwned() }
        }

        val totalBalance = TotalBalanceUiState(
            totalBalance = totalEthBalance,
            currentValue = totalFiatBalance,
            ethPrice = ethPrice,
            hasWeth = containsAnyWeth
        )

        val walletBalances = balanceData.walletBalances.map { wallet ->
            val walletEthBalance = wallet.value
            val walletFiatBalance = if (ethPrice != null && walletEthBalance != null) {
                walletEthBalance * ethPrice
            } else {
                null
            }
            // The address match ignores case, and the first matching label wins. With no match the
            // label stays null.
            val walletLabel = walletLabels.firstOrNull {
                it.address.equals(wallet.address, true)
            }?.label

            val walletHasWeth = wallet.assets.any { it.isOwned() }

            WalletBalanceUiState(
                totalBalance = walletEthBalance,
                value = walletFiatBalance,
                walletAddress = wallet.address,
                walletLabel = walletLabel,
                hasWeth = walletHasWeth,
                subtotals = wallet.assets.map { currency ->
                    val ethBalance = currency.balance
                    // The same null rule applies per asset, so a subtotal can have a balance but
                    // no fiat value.
                    val fiatBalance = if (ethPrice != null && ethBalance != null) {
                        ethBalance * ethPrice
                    } else {
                        null
                    }
                    WalletBalanceUiState.Subtotal(
                        currency = currency.currency,
                        balance = ethBalance,
                        value = fiatBalance
                    )
                }
            )
        }

        return BalanceUiState.Balances(
            total = totalBalance,
            wallets = walletBalances,
            loading = preferences.syncingWalletBalances
        )
    }
}
