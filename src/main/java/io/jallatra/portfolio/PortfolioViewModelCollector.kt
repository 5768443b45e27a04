/*
 * Keeps the portfolio view model's UI state in step with wallets, collections, balances, events
 * and notification flags. collect merges the wallet, portfolio, collection and balance flows into
 * deduplicated PortfolioData, then combines that with the event state and three repository flags.
 * Each combined emission either resets the state to its no-wallets form, or copies in totals, the
 * sorted collection list and balance details and then refreshes the chart. All writes go through
 * viewModel.updateState, so later steps build on earlier ones.
 */
package io.jallatra.portfolio

import app.market.Collection as Collection2
import app.market.TimeSeries
import app.floor.features.FeatureFlag
import app.portfolio.ui.SortComparator
import app.portfolio.ui.SortOption as SortType
import app.portfolio.ui.PortfolioTab as Tab
import stats.toStatsPeriod as daysInMillis
import app.wallet.usecase.GetVisibleWalletBalancesUseCase
import app.wallet.usecase.VisibleBalancesFlatMapContinuation
import io.jallatra.wallet.Wallet
import io.jallatra.wallet.WalletBalance
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart

class PortfolioViewModelCollector(
    private val walletSource: GetVisibleWalletBalancesUseCase,
    private val viewModel: PortfolioViewModel
) {
    /**
     * Returns only when the combined flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        // flatMapLatest cancels the previous balance flow each time the wallet list emits, so only
        // the newest list's balances get through.
        val walletBalanceFlow = walletSource.walletRepository
            .observeWallets(false)
            .flatMapLatest { wallets -> VisibleBalancesFlatMapContinuation(walletSource) }
        // combine waits until every source has emitted once; onStart(null) lets this emit before
        // any balance arrives, and distinctUntilChanged drops data equal to the previous value.
        val dataFlow = combine(
            walletSource.walletRepository.observeWallets(null),
            viewModel.portfolioFlow,
            viewModel.collectionsState,
            viewModel.selectedWalletState,
            walletBalanceFlow.onStart { emit(null) },
        ) { wallets: List<Wallet>,
            portfolioState: PortfolioViewModel.Collections,
            ethPriceData: List<TimeSeries.DataPoint>,
            ethPrice: Double?,
            walletBalance: WalletBalance? ->
            PortfolioViewModel.PortfolioData(
                wallets,
                portfolioState,
                ethPriceData,
                ethPrice,
                walletBalance
            )
        }.distinctUntilChanged()
        // An emission from any of these five flows reruns the whole block against their latest
        // values.
        combine(
            dataFlow,
            viewModel.eventState,
            viewModel.notificationsRepository.observeEnabled(FeatureFlag.WALLET_ALERTS),
            viewModel.notificationsRepository.observeEnabled(FeatureFlag.UP_ONLY),
            viewModel.walletRepository.observeHidden()
        ) { data: PortfolioViewModel.PortfolioData,
            event: PortfolioViewModel.Event,
            walletAlertsEnabled: Boolean,
            upOnlyEnabled: Boolean,
            sectionsHidden: Boolean ->
            if (data.allWallets.isEmpty() || data.allWallets.all { it.isHidden }) {
                // With no wallets, or only hidden ones, the whole state is replaced by a fresh
                // UiState with time periods disabled, and the early return leaves the graph alone.
                viewModel.updateState {
                    PortfolioViewModel.UiState(
                        timePeriodsState = PortfolioViewModel.UiState.TimePeriodsState(
                            isDisabled = true,
                        ),
                        hasNoWallets = true,
                    )
                }
                return@combine
            }

            // The price history feeds the headline value only when the up-only flag and hidden
            // sections are both on.
            val usesUpOnlyValue = upOnlyEnabled && sectionsHidden
            val latestAssetValueForChart = event.selectedDataPoint?.value
            val currentPriceHistoryValue = data.priceHistoryPoints.firstOrNull()?.value
            val owned = data.collections.ownedCollections
            val sumValue = holdingsValue(owned)
            // The first non-null value wins: the selected chart point, then (up-only only) the
            // first history value, then summed holdings; e.g. no selection and history starting at
            // 3.0 gives 3.0.
            val portfolioValueEth = if (usesUpOnlyValue) {
                latestAssetValueForChart ?: currentPriceHistoryValue ?: sumValue
            } else {
                latestAssetValueForChart ?: sumValue
            }
            // Fiat stays null until an ETH price is known; 2.0 ETH at 1500 gives 3000.
            val portfolioValueUsd = data.ethPrice?.let { portfolioValueEth * it }
            // The tab picks the list, which is then sorted descending by sortValue; compareValues
            // ranks null below any number, so unvalued collections end up last.
            val collections = when (event.selectedTab) {
                Tab.OWNED -> owned
                Tab.WATCHING -> data.collections.watchingCollections
                Tab.HIDDEN -> data.collections.hiddenCollections
            }.sortedWith(Comparator { a, b -> compareValues(sortValue(b, event), sortValue(a, event)) })
            // Null until the first balance arrives, because the balance flow starts with null.
            val walletsBalances = data.walletBalance?.let {
                PortfolioViewModel.UiState.WalletBalanceState(
                    totalWalletBalanceEth = it.totalBalance,
                    ethPrice = data.ethPrice,
                    hasWeth = it.walletBalances.any { walletBalance ->
                        walletBalance.balances.any {
                            it.isWeth()
                        }
                    },
                    loading = event.syncingWalletBalance,
                )
            }
            val showUpOnly = usesUpOnlyValue
            val syncing = event.syncingWalletBalance ||
                event.syncingCollections ||
                event.syncing ||
                event.refreshing
            viewModel.updateState {
                copy(
                    timePeriodsState = timePeriodsState.copy(
                        selectedTimePeriod = event.selectedTimePeriod,
                        isDisabled = false,
                    ),
                    hasNoWallets = false,
                    refreshing = syncing,
                    collectionValueEth = portfolioValueEth,
                    collectionValueFiat = portfolioValueUsd,
                    walletBalanceState = walletsBalances,
                    tabsState = tabsState.copy(selectedTab = event.selectedTab),
                    sortState = sortState.copy(selectedSortDimension = event.selectedSort),
                    collections = collections,
                    notificationsEnabled = walletAlertsEnabled,
                    upOnlyMode = showUpOnly,
                )
            }
            // This is read after the update above; while the graph is loading, its points and
            // change are left as they are.
            val alreadyLoading = viewModel.uiState.value.graphState?.loading == true
            if (!alreadyLoading && data.priceHistoryPoints.isNotEmpty()) {
                val selectedDataPoint = event.selectedDataPoint
                // The start point is the first one and the end point is the last one after
                // SortComparator.
                val eachPriceData = data.priceHistoryPoints.sortedWith(SortComparator())
                // A selected chart point overrides the start; its value is found by matching
                // dateTime and is null when no point matches.
                val startDateTime = selectedDataPoint?.dateTime
                    ?: eachPriceData.first().dateTime
                val startPriceHistoryValue =
                    data.priceHistoryPoints.find { it.dateTime == startDateTime }?.value
                val endPriceHistoryValue = eachPriceData.lastOrNull()?.value
                // Change is null with fewer than two points or a missing value. For example, start
                // 10 and end 12 give 20.
                val change = if (
                    eachPriceData.size < 2 ||
                    startPriceHistoryValue == null ||
                    endPriceHistoryValue == null
                ) {
                    null
                } else {
                    (endPriceHistoryValue - startPriceHistoryValue).div(startPriceHistoryValue) * 100
                }
                viewModel.updateState {
                    copy(
                        graphState = PortfolioViewModel.UiState.GraphState(percentageChange = change, dataPoints = eachPriceData),
                    )
                }
            } else if (data.priceHistoryPoints.isEmpty()) {
                viewModel.updateState {
                    copy(graphState = PortfolioViewModel.UiState.GraphState())
                }
            }
        }.collect()
    }

    /**
     * A collection without a display price counts as zero; e.g. price 1.5 with 2 visible items
     * plus an unpriced collection gives 3.0.
     */
    private fun holdingsValue(collections: List<Collection2>): Double =
        collections.sumOf { collection ->
            collection.displayPrice()?.times(collection.visibleItemsOwned) ?: 0.0
        }

    private fun sortValue(
        collection2: Collection2,
        event: PortfolioViewModel.Event,
    ): Double? {
        val period = event.selectedTimePeriod
        // Floor price ignores the period; the other sorts read stats for it and give null when
        // stats are absent.
        val daysInMillis = period.daysInMillis()
        return when (event.selectedSort) {
            SortType.FLOOR_PRICE -> collection2.displayPrice()
            SortType.AVERAGE_PRICE ->
                collection2.stats?.getAveragePrice(daysInMillis)
            SortType.VOLUME -> collection2.stats?.getVolume(daysInMillis)
            SortType.CHANGE -> collection2.stats?.getChange(daysInMillis)
        }
    }
}
