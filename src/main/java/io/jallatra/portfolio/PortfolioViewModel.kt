package io.jallatra.portfolio

import androidx.lifecycle.viewModelScope
import app.messages.MessageHost
import app.messages.StateViewModel
import app.messages.MessageStore
import display.CurrencyMode
import app.market.Collection as Collection2
import app.market.TimeSeries
import featureflags.FeatureFlags
import app.portfolio.ui.PortfolioTab
import app.portfolio.ui.SortOption
import app.portfolio.ui.TimePeriod
import io.jallatra.wallet.Wallet
import io.jallatra.wallet.WalletBalance
import app.wallet.usecase.AddDemoWalletUseCase
import app.wallet.usecase.ObserveWalletsUseCase
import app.wallet.usecase.GetVisibleWalletBalancesUseCase
import app.wallet.usecase.PortfolioWalletsUseCase
import app.wallet.usecase.WalletAlertUpdateUseCase
import app.wallet.usecase.SyncWalletsUseCase
import app.collections2.HiddenCollectionsUseCaseDeps
import app.collections2.OwnedCollectionsUseCaseDeps
import app.collections2.GetPriceHistoryUseCase
import app.collections2.SyncDependencies
import app.collections2.SyncCollectionsUseCase
import app.collections2.SyncWatchedCollectionsUseCase
import app.collections2.GetWatchedCollectionsUseCase
import app.collections2.ToggleWatchingCollectionUseCase
import app.collections2.ToggleCollectionVisibilityUseCase
import app.preferences.PreferenceStore
import model.InviteList
import user.UserRepository
import user.usecase.GetInvitesUseCase
import io.jallatra.analytics.AnalyticsTracker
import lj.PriceRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private val InviteList.size get() = available
/** A collection is told apart by its primary contract's address. */
private val Collection2.address: String? get() = primaryAssetContracts.firstOrNull()?.address
private suspend operator fun SyncWalletsUseCase.invoke() = syncWallets()

class PortfolioViewModel internal constructor(getOwnedCollections: OwnedCollectionsUseCaseDeps, toggleCollectionVisibility: SyncDependencies, getHiddenCollections: HiddenCollectionsUseCaseDeps, private val getVisibleWalletBalances: GetVisibleWalletBalancesUseCase, getInvites: GetInvitesUseCase, val userRepository: UserRepository, internal val preferenceStore: PreferenceStore, private val syncWalletBalances: PortfolioWalletsUseCase, private val walletAlertUpdate: WalletAlertUpdateUseCase, private val observeWallets: ObserveWalletsUseCase, private val syncCollections: SyncCollectionsUseCase, private val syncWatchedCollections: SyncWatchedCollectionsUseCase, private val getPriceHistory: GetPriceHistoryUseCase, internal val priceRepository: PriceRepository, getWatchingCollections: GetWatchedCollectionsUseCase, private val toggleWatchingCollection: ToggleWatchingCollectionUseCase, internal val addDemoWallet: AddDemoWalletUseCase, internal val featureFlags: FeatureFlags, internal val analyticsTracker: AnalyticsTracker, messageStore: MessageStore) : StateViewModel<PortfolioViewModel.UiState>(UiState()), MessageHost by messageStore {
    data class UiState(val timePeriodsState: TimePeriodsState = TimePeriodsState(), val hasNoWallets: Boolean = false, val demoWalletLoading: Boolean = false, val refreshing: Boolean = false, val collectionValueEth: Double? = null, val collectionValueFiat: Double? = null, val graphState: GraphState? = null, val walletBalanceState: WalletBalanceState? = null, val tabsState: TabsState = TabsState(), val sortState: SortState = SortState(), val collections: List<Collection2> = emptyList(), val privacyModeEnabled: Boolean = false, val displayWalletBalances: Boolean = true, val displayAppPassBanner: Boolean = false, val invitesAvailable: Int = 0, val notificationsEnabled: Boolean = false, val displayTotalValue: Boolean = false, val upOnlyMode: Boolean = false, val showUpOnlyIntro: Boolean = false, val currencyMode: CurrencyMode = CurrencyMode.ETH,) {
        data class TimePeriodsState(val timePeriods: List<TimePeriod> = TimePeriod.entries, val selectedTimePeriod: TimePeriod = TimePeriod.ONE_DAY, val isDisabled: Boolean = false,)
        data class GraphState(val loading: Boolean = false, val percentageChange: Double? = null, val dataPoints: List<TimeSeries.DataPoint> = emptyList())
        data class WalletBalanceState(val totalWalletBalanceEth: Double?, val ethPrice: Double?, val hasWeth: Boolean, val loading: Boolean,)
        data class TabsState(val tabs: List<PortfolioTab> = PortfolioTab.entries, val selectedTab: PortfolioTab = PortfolioTab.OWNED,)
        data class SortState(val sortDimensions: List<SortOption> = SortOption.entries, val selectedSortDimension: SortOption = SortOption.FLOOR_PRICE,)

        /**
         * What the summary card shows: the portfolio value in ETH, its change over the selected
         * period, the price history behind the chart, the currency the user picked and the wallet
         * balance.
         */
        data class SummaryState(val selectedValue: Double?, val percentChange: Double?, val valueState: GraphState, val currencyMode: CurrencyMode, val showChart: Boolean, val walletBalance: WalletBalanceState,)
    }

    data class Event(val selectedTimePeriod: TimePeriod = TimePeriod.ONE_DAY, val selectedDataPoint: TimeSeries.DataPoint? = null, val selectedTab: PortfolioTab = PortfolioTab.OWNED, val selectedSort: SortOption = SortOption.FLOOR_PRICE, val syncingWalletBalance: Boolean = false, val syncingCollections: Boolean = false, val syncing: Boolean = false, val refreshing: Boolean = false,)
    data class Collections(val ownedCollections: List<Collection2>, val watchingCollections: List<Collection2>, val hiddenCollections: List<Collection2>,)
    data class PortfolioData(val allWallets: List<Wallet>, val collections: Collections, val priceHistoryPoints: List<TimeSeries.DataPoint>, val ethPrice: Double?, val walletBalance: WalletBalance?,)

    /**
     * Wallets are synced against the user's account through the wallet store that the wallet use
     * cases share.
     */
    private val syncWallets = SyncWalletsUseCase(observeWallets.walletRepository, userRepository)

    /** The message host the view model's actions show their messages through: its own. */
    internal val delegate: MessageHost get() = this

    /** Hides a collection from the portfolio, or shows a hidden one again, by its slug. */
    internal val graphProvider = ToggleCollectionVisibilityUseCase(toggleCollectionVisibility.gateway, userRepository)

    /** Starts or stops watching a collection. */
    internal val upOnlyProvider: ToggleWatchingCollectionUseCase get() = toggleWatchingCollection

    /** Adds the demo wallet when the user has none. */
    internal val appPassRepository: AddDemoWalletUseCase get() = addDemoWallet

    /** Syncs the user's wallets with the account. */
    internal val collectionRepository: SyncWalletsUseCase get() = syncWallets

    /** Syncs the collections the user watches. */
    internal val collectionValueProvider: SyncWatchedCollectionsUseCase get() = syncWatchedCollections

    /**
     * Holds the user's selections and the refresh flag. Changing selectedTimePeriod also triggers
     * a new price history fetch through the init block.
     */
    val eventState = MutableStateFlow(Event())
    /**
     * Empty until the first price history fetch completes.
     */
    private val priceHistoryPoints = MutableStateFlow<List<TimeSeries.DataPoint>>(emptyList())
    /**
     * Null until the first balance fetch completes.
     */
    private val walletBalance = MutableStateFlow<WalletBalance?>(null)
    /**
     * Holds one refresh request so an emitter need not suspend. Because the refresh handler uses
     * collectLatest, a new request cancels an unfinished sync, and that run never resets
     * refreshing; the new run sets it back to false when it completes.
     */
    internal val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Emits nothing until all three collection flows have emitted at least once.
     */
    private val collections = combine(getOwnedCollections(), getWatchingCollections(), getHiddenCollections()) { ownedCollections, watchingCollections, hiddenCollections -> Collections(ownedCollections, watchingCollections, hiddenCollections) }
    /**
     * Wallets that differ only in fields other than address produce an equal list, so balances are
     * not fetched again for them.
     */
    private val walletAddresses = observeWallets().map { wallets -> wallets.map { wallet -> wallet.address } }.distinctUntilChanged()

    /** The addresses of the user's wallets, for the balance sync. */
    internal val walletAddressesFlow get() = walletAddresses

    /** Syncs the balances of the given wallets. */
    internal val walletBalanceSource: PortfolioWalletsUseCase get() = syncWalletBalances

    /** The owned, watched and hidden collections, for the state collector. */
    internal val portfolioFlow get() = collections

    /** The price history behind the chart. */
    internal val collectionsState get() = priceHistoryPoints

    /** The ETH price in USD. */
    internal val selectedWalletState get() = userRepository.observeEthPrice()

    /** The feature flags the server sent (wallet alerts, up only). */
    internal val notificationsRepository: FeatureFlags get() = featureFlags

    /** The user's settings: whether up-only mode is on. */
    internal val walletRepository: UserRepository get() = userRepository

    internal val uiState get() = state

    init {
        // Owned collections count as changed only when their address list changes, in content or
        // order, so updates to other collection fields do not refetch price history.
        val ownedCollections = getOwnedCollections().distinctUntilChanged { old, new -> old.map { collection -> collection.address } == new.map { collection -> collection.address } }
        val selectedTimePeriod = eventState.map { it.selectedTimePeriod }.distinctUntilChanged()
        // Price history follows the owned collections and the chosen time period.
        viewModelScope.launch { combine(ownedCollections, selectedTimePeriod) { collections, timePeriod -> collections to timePeriod }.collectLatest { (collections, timePeriod) -> priceHistoryPoints.value = getPriceHistory(collections, timePeriod) } }
        // Wallets are synced once per ViewModel instance, not on refresh.
        viewModelScope.launch { syncWallets() }
        // collectLatest cancels a balance fetch still running for an older address list, so an
        // earlier result cannot overwrite a later one.
        viewModelScope.launch { walletAddresses.collectLatest { addresses -> walletBalance.value = getVisibleWalletBalances(addresses) } }
        // The summary, chart, the selected tab's list and the wallet balance come from the state
        // collector; wallet balances are synced on start and on each refresh.
        viewModelScope.launch { PortfolioViewModelCollector(getVisibleWalletBalances, this@PortfolioViewModel).collect() }
        viewModelScope.launch { PortfolioSyncJob(this@PortfolioViewModel)(this) }
        // The selected period, tab, sort and refresh flag in the UI state come only from
        // eventState, so they change only through eventState.
        viewModelScope.launch { eventState.collect { event -> updateState { copy(timePeriodsState = timePeriodsState.copy(selectedTimePeriod = event.selectedTimePeriod), tabsState = tabsState.copy(selectedTab = event.selectedTab), sortState = sortState.copy(selectedSortDimension = event.selectedSort), refreshing = event.refreshing) } } }
        viewModelScope.launch { getInvites().collect { invites -> updateState { copy(invitesAvailable = invites.size) } } }
        viewModelScope.launch { preferenceStore.privacyModeEnabled.collect { enabled -> updateState { copy(privacyModeEnabled = enabled) } } }
        // The banner shows only while no app pass exists.
        viewModelScope.launch { PassBannerFlowCollector(this@PortfolioViewModel, getInvites)() }
        // A refresh request re-syncs collections and balances.
        viewModelScope.launch { refreshSignal.collectLatest { eventState.update { it.copy(refreshing = true) }; syncCollections(); syncWatchedCollections(); syncWalletBalances(); eventState.update { it.copy(refreshing = false) } } }
        viewModelScope.launch { userRepository.observeShowUpOnlyIntro().collect { show -> updateState { copy(showUpOnlyIntro = show) } } }
    }
}
