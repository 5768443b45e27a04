package io.jallatra.portfolio.balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.balance.EthPriceCollector
import app.balance.EthPriceFlow
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.UiMessage
import app.wallet.usecase.GetUnhiddenWalletsUseCase
import app.wallet.usecase.GetVisibleWalletBalancesUseCase
import app.wallet.usecase.SyncVisibleWalletBalancesUseCase
import io.jallatra.R
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.wallet.WalletBalance
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lj.PriceRepository
import logcat.asLog
import logcat.logcat

/**
 * The ETH and WETH balances of the wallets the user has not hidden, their total and its value at
 * the current ETH price.
 */
class BalanceViewModel(
    getVisibleWalletBalances: GetVisibleWalletBalancesUseCase,
    getUnhiddenWallets: GetUnhiddenWalletsUseCase,
    val walletRepository: PriceRepository,
    private val syncVisibleWalletBalances: SyncVisibleWalletBalancesUseCase,
    private val messageStore: MessageStore,
    private val analytics: AnalyticsTracker,
) : ViewModel(), MessageHost by messageStore {

    /** Whether a balance sync is running. */
    data class BalanceEvent(
        val syncingWalletBalances: Boolean = false,
    )

    private val eventState = MutableStateFlow(BalanceEvent())

    /** The messages to show; the screen acknowledges them through messageShown. */
    val eventChannel: StateFlow<MessageHost.State> = messageStore.messageState

    /**
     * The ETH price in USD, fetched once per collection; null when it could not be fetched.
     */
    private val ethPrice = EthPriceFlow(flow(EthPriceCollector()), this)
        .catch<Double?> { e ->
            logcat { "Failed to fetch the ETH price :(\n${e.asLog()}" }
            emit(null)
        }

    /**
     * Loading until the balances of the visible wallets have been read; with no stored balances
     * the totals are unknown.
     */
    val uiState: StateFlow<BalanceUiState> = combine(
        ethPrice,
        getVisibleWalletBalances.observeVisibleWalletBalances(),
        getUnhiddenWallets.observeUnhiddenWallets(),
        eventState,
    ) { price, balance, wallets, event ->
        BalanceUiStateCombiner(price, balance ?: WalletBalance(null, emptyList()), wallets, event)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        BalanceUiState.Loading
    )

    /**
     * Syncs the balances of the visible wallets; a failure shows the generic error.
     */
    fun refresh() {
        viewModelScope.launch {
            eventState.update { it.copy(syncingWalletBalances = true) }
            try {
                syncVisibleWalletBalances.syncVisibleWalletBalances()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logcat { "Failed to sync wallet balances :(\n${e.asLog()}" }
                showMessage(UiMessage(R.string.generic_error))
            } finally {
                eventState.update { it.copy(syncingWalletBalances = false) }
            }
        }
    }
}
