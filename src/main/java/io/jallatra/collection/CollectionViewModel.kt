/*
 * Drives a collection screen for the collection whose slug, and optionally contract address, come
 * from saved state. Two combined flows feed it: the collection, its assets, the privacy mode and
 * its listings, and the refresh flag, the selected graph point and the newest feed item. Loading
 * and selection flags live in uiStateFlow as CollectionEvent. The screen's UiState is changed only
 * through setState. Init blocks start an initial sync, a resync on each ON_RESUME, a
 * pull-to-refresh loop on a conflated channel, and helper collectors and observers that are handed
 * this view model and read its internal members. Kotlin runs property initializers and init blocks
 * in declaration order, so each init block sits below the properties it uses.
 */
package io.jallatra.collection

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import content.ContentItem
import app.asset.usecase.SyncAssetsUseCase
import app.asset.usecase.TokenDataHolder
import app.chain.ChainNetwork
import app.collections.repository.CollectionsRepository as CollectionsProvider
import app.collection.ui.GraphUiState
import app.collection.ui.StatsUiState
import app.content.usecase.ContentSourceHolder
import app.content.usecase.LikeContentUseCase
import app.content.usecase.PagedCollectionContentUseCase
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.StateViewModel
import app.messages.UiMessage
import app.events.usecase.GetCollectionEventsUseCase
import kotlinx.coroutines.flow.Flow
import app.content.repository.DefaultContentRepository
import io.jallatra.R
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.trackEvent
import app.market.Collection as Collection2
import app.market.Listings
import app.market.TimeSeries as PriceHistory
import asset.Asset
import app.remote.RemoteExecutor
import app.collections.repository.CollectionsRepository
import app.preferences.PreferenceStore as HiddenCollectionsStore
import app.collections2.GetCollectionsUseCase
import app.collections2.GetPriceHistoryUseCase
import app.collections2.SyncCollectionStatsUseCase
import app.collections2.SyncCollectionUseCase
import app.collections2.ToggleWatchingCollectionUseCase
import user.UserRepository

import java.time.OffsetDateTime
import java.time.ZonedDateTime

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.Job as a2_2
import kotlinx.coroutines.Job as j1_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CancellationException
import java.time.Instant
import app.market.FloorResistanceBucket
import app.market.FloorResistance
import content.toAnalyticsProperties
import androidx.paging.PagingData
import app.market.Listing
import app.collection.ui.MarkContentViewedAction
import app.collection.ui.MarkMarketplaceViewedAction
import app.collection.ui.StopWatchingCollectionJob
import app.collection.ui.refreshListingsMetadata

import logcat.LogPriority
import logcat.logcat

class CollectionViewModel(
    savedStateHandle: SavedStateHandle,
    hiddenCollectionsStore: HiddenCollectionsStore,
    tokenDataHolder: TokenDataHolder,
    contentRepository: DefaultContentRepository,
    contentUseCase: PagedCollectionContentUseCase,
    messageStore: MessageStore,
    collectionsRepository: CollectionsRepository,
    userRepository: UserRepository,
    getCollections: GetCollectionsUseCase,
    syncer: SyncCollectionUseCase,
    syncAssets: SyncAssetsUseCase,
    getPriceHistory: GetPriceHistoryUseCase,
    getEvents: GetCollectionEventsUseCase,
    syncStats: SyncCollectionStatsUseCase,
    toggleWatching: ToggleWatchingCollectionUseCase,
    contentSourceHolder: ContentSourceHolder,
    remoteExecutor: RemoteExecutor,
    likeContent: LikeContentUseCase,
    analytics: AnalyticsTracker
) : StateViewModel<CollectionViewModel.UiState>(CollectionViewModel.UiState()), MessageHost {

    internal var syncing = false
    internal var syncJob: a2_2? = null
    internal var scopeJob: j1_2? = null
    private var refreshJob: a2_2? = null
    internal var lastSyncTime: ZonedDateTime? = null

    /**
     * The same repository object as the collectionsRepository parameter; CollectionsProvider is
     * only an import alias for CollectionsRepository.
     */
    internal val collectionRepository: CollectionsProvider = collectionsRepository
    internal val userRepository = userRepository
    internal val collectionSource = getCollections
    private val syncer = syncer
    internal val assetRepository = syncAssets
    internal val priceHistorySource = getPriceHistory
    private val eventsSource = getEvents
    private val statsSource = syncStats
    private val settingsRepository = toggleWatching
    private val contentSourceHolder = contentSourceHolder
    private val remoteExecutor = remoteExecutor
    private val likeContent = likeContent
    internal val analytics = analytics
    /**
     * The MessageStore typed as MessageHost; this view model's own showMessage and dismissMessage
     * forward to it, and so do its error paths.
     */
    internal val messenger: MessageHost = messageStore

    /**
     * checkNotNull throws IllegalStateException while the view model is built if the key is
     * absent; the slug then keys every flow and use case below.
     */
    internal val collectionSlug: String = checkNotNull(savedStateHandle.get<String>("collection-slug"))
    /**
     * May be null, for example when a deep link gives only the slug; contractAddress then falls
     * back to the loaded collection.
     */
    internal val collectionContractAddress = savedStateHandle.get<String>("collection-contract-address")

    /**
     * The contract address; required where the collection's listings metadata is refreshed. A deep
     * link names the collection by slug only: then it is the loaded collection's primary contract.
     */
    internal val contractAddress: String
        get() = checkNotNull(collectionContractAddress ?: collectionFlow.value?.primaryAssetContracts?.firstOrNull()?.address)

    /**
     * Set from collectionDataFlow in the first init block and null until that first emission.
     * Reading contractAddress before then, with no contract address in saved state, throws.
     */
    private val collectionFlow = MutableStateFlow<Collection2?>(null)
    private val priceHistoryFlow = MutableStateFlow<List<PriceHistory.DataPoint>>(emptyList())
    /**
     * Internal loading and selection flags, kept apart from the screen's UiState; tabsFlow and
     * lifecycleFlow derive from it.
     */
    internal val uiStateFlow = MutableStateFlow(CollectionEvent())
    /**
     * The one slot of extra buffer lets emit proceed without suspending while a single value waits
     * for slow collectors.
     */
    internal val eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Compose state rather than a flow, so snapshotFlow in contentDataFlow can observe it; the
     * refresh loop sets it around each sync.
     */
    internal val refreshing = mutableStateOf(false)
    internal val selectedDataPoint = mutableStateOf<PriceHistory.DataPoint?>(null)

    /**
     * distinctUntilChanged emits only when the tab itself changes, so updates to other
     * CollectionEvent fields do not clear the selected graph point.
     */
    internal val tabsFlow = uiStateFlow.map { it.tabSelected }.distinctUntilChanged()

    /**
     * Emits only on a change of event. ON_RESUME followed by another ON_RESUME, with no other
     * event in between, triggers one resync, not two.
     */
    internal val lifecycleFlow = uiStateFlow.map { it.lifecycleEvent }.distinctUntilChanged()

    /**
     * Despite the name, this is the store's privacy-mode flow; it fills
     * CollectionData.privacyMode.
     */
    private val watchingFlow = hiddenCollectionsStore.watching()

    // Assets and listings start with placeholder values so the combined data is emitted before they load
    private val collectionDataFlow = combine(
        collectionSource(collectionSlug),
        tokenDataHolder.repository.load(collectionSlug).onStart { emit(emptyList()) },
        watchingFlow,
        collectionsRepository.getListings(collectionSlug).onStart { emit(Listings()) }
    ) { collection, assets, privacyMode, listings ->
        CollectionData(collection, assets, privacyMode, listings)
    }

    /**
     * combine emits a Triple whenever any of the three sources changes. The first init block reads
     * only the refresh flag, and graphFlow reads only the content.
     */
    private val contentDataFlow = combine(
        snapshotFlow { refreshing.value },
        snapshotFlow { selectedDataPoint.value },
        contentRepository.getLatestContent(collectionSlug)
    ) { isRefreshing, dataPoint, latestContent ->
        Triple(isRefreshing, dataPoint, latestContent)
    }

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector, such as a recreated
     * screen, gets them again without reloading.
     */
    private val contentPagingFlow = contentUseCase(collectionSlug).cachedIn(viewModelScope)

    /**
     * graphFlow sets hasFeedContent to latestContent != null and always leaves
     * lastViewedContentDate null.
     */
    data class ContentData(
        val hasFeedContent: Boolean,
        val latestContent: ContentItem?,
        val lastViewedContentDate: OffsetDateTime?
    )

    data class CollectionData(
        val collection: Collection2,
        val assets: List<Asset>,
        val privacyMode: Boolean,
        val listings: Listings
    )

    /**
     * fetchedLastPage becomes true once a page of activity comes back empty; loadNextPage then
     * stops.
     */
    data class CollectionEvent(
        val syncingCollection: Boolean = false,
        val syncingAssets: Boolean = false,
        val fetchingPriceHistory: Boolean = false,
        val tabSelected: CollectionTab = CollectionTab.OverviewTab,
        val fetchedPriceHistoryDataPoints: List<PriceHistory.DataPoint> = emptyList(),
        val dataPointSelected: PriceHistory.DataPoint? = null,
        val lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY,
        val fetchingNextEventsPage: Boolean = false,
        val fetchedLastPage: Boolean = false,
        val syncingListings: Boolean = false,
        val fetchingFloorResistance: Boolean = false
    )

    /**
     * isRefreshing starts true, so the screen shows a refresh until contentDataFlow first emits;
     * snapshotFlow emits the current refreshing value, false, at once.
     */
    data class UiState(
        val title: String? = null,
        val shareUrl: String? = null,
        val tabsState: TabsUiState = TabsUiState(),
        val refreshEnabled: Boolean = false,
        val isRefreshing: Boolean = true,
        val bannerImageUrl: String? = null,
        val imageUrl: String? = null,
        val graphState: GraphUiState = GraphUiState(),
        val statsState: StatsUiState = StatsUiState(),
        val collectionState: CollectionState = CollectionState.Overview(),
        val isWatching: Boolean = false,
        val network: ChainNetwork? = null,
        val contentEnabled: Boolean = false,
        val contentFeedEnabled: Boolean = false,
        val forceDarkTheme: Boolean = false,
        val contentLikesEnabled: Boolean = false,
        val multiMarketplaceEnabled: Boolean = false,
        val hasSeenMultiMarketplacePrices: Boolean = false
    )

    override val messageState get() = messenger.messageState

    /**
     * Runs after every property above exists, since the launched coroutines read them.
     */
    init {
        viewModelScope.launch {
            syncCollection()
        }
        viewModelScope.launch {
            // Keeps only the collection, so contractAddress can fall back to its primary contract.
            collectionDataFlow.collect { collectionFlow.value = it.collection }
        }
        viewModelScope.launch {
            // Destructures just the first Triple component, the refresh flag.
            contentDataFlow.collect { (isRefreshing) ->
                setState { it.copy(isRefreshing = isRefreshing) }
            }
        }
        viewModelScope.launch {
            lifecycleFlow.collect { event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    syncCollection()
                }
            }
        }
        viewModelScope.launch {
            // tabsFlow also emits the initial tab when collected, so this clears the selection
            // once at start, then on each tab change.
            tabsFlow.collect { selectedDataPoint.value = null }
        }
    }

    /**
     * Sets syncingCollection around the use case call. On a successful Result it logs; on a failed
     * one it shows the generic error. Either way it clears the flag afterwards. Both the initial
     * sync and the resume and refresh paths use it.
     */
    internal suspend fun syncCollection() {
        uiStateFlow.update { it.copy(syncingCollection = true) }
        val result = syncer(collectionSlug)
        if (result.isSuccess) {
            logcat(LogPriority.DEBUG) { "Synced collection $collectionSlug :)" }
        }
        if (result.exceptionOrNull() != null) {
            messenger.showMessage(UiMessage(R.string.generic_error))
        }
        uiStateFlow.update { it.copy(syncingCollection = false) }
    }

    override fun showMessage(message: UiMessage) {
        messenger.showMessage(message)
    }

    override fun dismissMessage(id: Long) {
        messenger.dismissMessage(id)
    }

    /**
     * An index outside the current tabs falls back to OverviewTab; for example, index 7 with three
     * tabs selects the overview. The analytics name is chosen from the ordinal of the tab's type.
     * Ordinals 0 to 5 are mapped, and any other ordinal throws NoWhenBranchMatchedException after
     * the tab is already stored.
     */
    fun selectTab(index: Int) {
        val selectedTab = currentState().tabsState.tabs.getOrElse(index) { CollectionTab.OverviewTab }
        uiStateFlow.update { it.copy(
            tabSelected = selectedTab
        ) }
        val eventName = when (selectedTab.type.ordinal) {
            0 -> "collectionOverviewTabView"
            1 -> "collectionFeedTabView"
            2 -> "collectionAssetsTabView"
            3 -> "collectionActivityTabView"
            4 -> "collectionListingsTabView"
            5 -> "collectionCustomTabView"
            else -> throw NoWhenBranchMatchedException()
        }
        analytics.trackEvent(eventName, "collectionId" to collectionSlug)
    }


    /** The paging use case of the collection's feed; its data source records content views. */
    internal val marketRepository: PagedCollectionContentUseCase = contentUseCase

    /** Reads the feature flags. */
    internal val networkRepository: RemoteExecutor = remoteExecutor

    /** Starts and stops watching the collection. */
    internal val watchRepository: ToggleWatchingCollectionUseCase = toggleWatching

    /** The collection's feed, paged. */
    internal val collectionState: Flow<PagingData<ContentItem>> get() = contentPagingFlow

    /** Whether the feed has at least one item, as the screen reports it. */
    internal val hasMore = mutableStateOf(false)

    /** The first item of the feed, as the screen reports it. */
    internal var selectedContent: ContentItem? = null

    /** A pull to refresh or a retry; the screen sends into it while no refresh runs. */
    internal val refreshTrigger = Channel<Unit>(Channel.CONFLATED)

    init {
        viewModelScope.launch {
            // The for loop suspends until something is sent. Because the channel is CONFLATED,
            // several sends during one sync collapse into a single further sync.
            for (trigger in refreshTrigger) {
                // Set before the sync and cleared after it, so contentDataFlow, and through it
                // UiState.isRefreshing, sees true and then false.
                refreshing.value = true
                syncCollection()
                refreshing.value = false
            }
        }
    }

    /** Asks the backend to refresh the metadata of the collection's listings. */
    fun refreshListingsMetadata() {
        // The top-level helper takes the view model as an argument. this@CollectionViewModel is
        // needed because this inside launch is the CoroutineScope, and the argument makes the call
        // resolve to the helper rather than to this member.
        viewModelScope.launch { refreshListingsMetadata(this@CollectionViewModel) }
    }

    fun logListingTap(listing: Listing) {
        analytics.trackEvent(
            "collectionListingTap",
            "collectionId" to collectionSlug,
            "tokenId" to listing.tokenId,
            "marketplace" to listing.marketplace
        )
    }

    /**
     * Writes both the Compose state that feeds contentDataFlow and the copy in uiStateFlow, so
     * both stay in step.
     */
    fun selectedGraphDataPoint(dataPoint: PriceHistory.DataPoint) {
        selectedDataPoint.value = dataPoint
        uiStateFlow.update { it.copy(dataPointSelected = dataPoint) }
    }

    /**
     * Passes true to start watching. Success is only logged; failure shows the generic error
     * message.
     */
    fun watch() {
        viewModelScope.launch {
            watchRepository(collectionSlug, true).onSuccess {
                logcat(LogPriority.DEBUG) { "Watching collection $collectionSlug :)" }
            }.onFailure {
                messenger.showMessage(UiMessage(R.string.generic_error))
            }
        }
    }

    fun unwatch() {
        // Stopping is delegated to StopWatchingCollectionJob, which runs in the launched
        // coroutine's scope with access to this view model.
        viewModelScope.launch { StopWatchingCollectionJob(this@CollectionViewModel).run(this) }
    }

    /** Likes or unlikes a feed item; the use case takes the state before the change. */
    fun setContentLiked(isLiked: Boolean, content: ContentItem) {
        viewModelScope.launch { likeContent(content, !isLiked) }
    }

    fun markContentViewed(content: ContentItem) {
        // The action is built with this view model and content, then invoked at once inside the
        // coroutine.
        viewModelScope.launch { MarkContentViewedAction(this@CollectionViewModel, content)() }
    }

    /** Opening the marketplace prices marks them as seen. */
    fun toggleMarketplace(expanded: Boolean) {
        // Only expanding marks the prices as seen; collapsing does nothing.
        if (expanded) {
            viewModelScope.launch { MarkMarketplaceViewedAction(this@CollectionViewModel)() }
        }
    }


    /** The collection's activity, newest first as fetched; older pages are appended. */
    internal val eventsFlow = MutableStateFlow<List<app.event.Event>>(emptyList())

    /** Loads the page of activity before the oldest event shown; nothing when one is loading or the last page came. */
    fun loadNextPage() {
        val current = uiStateFlow.value
        // Checked before launching; the loading flag itself is set inside the coroutine.
        if (current.fetchingNextEventsPage || current.fetchedLastPage) return
        viewModelScope.launch {
            uiStateFlow.update { it.copy(fetchingNextEventsPage = true) }
            // The oldest shown timestamp bounds the next page, or now when no events are loaded.
            // For example, with events at 12:00 and 11:00, the request covers the epoch up to
            // 11:00 in that zone, with 10 as the last argument.
            val before = eventsFlow.value.minOfOrNull { it.timestamp } ?: ZonedDateTime.now()
            val result = try {
                Result.success(
                    eventsSource(collectionSlug, contractAddress, ZonedDateTime.ofInstant(Instant.EPOCH, before.zone), before, 10)
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing viewModelScope ends the coroutine
                // instead of showing an error.
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.onSuccess { page ->
                eventsFlow.update { it + page }
            }.onFailure {
                messenger.showMessage(UiMessage(R.string.generic_error))
            }
            uiStateFlow.update {
                // getOrNull()?.isEmpty() == true holds only for a successful empty page. A failure
                // yields null, so fetchedLastPage stays false and a later call may retry.
                it.copy(fetchingNextEventsPage = false, fetchedLastPage = result.getOrNull()?.isEmpty() == true)
            }
        }
    }

    /** A tap on a floor-resistance bar. */
    fun floorResistanceBucketSelected(bucket: FloorResistanceBucket?, index: Int?) {
        // A null bucket sends null listings; index may be null as well.
        analytics.trackEvent(
            "collectionFloorResistanceTap",
            "collectionId" to collectionSlug,
            "index" to index,
            "listings" to bucket?.listings
        )
    }

    /** A feed item came into view. */
    fun contentVisible(content: ContentItem) {
        // The item's own analytics properties, built with "collection" as the source.
        analytics.trackEvent("contentView", content.toAnalyticsProperties("collection"))
    }


    /** The collection, its assets, the privacy mode and its listings, as the screen state is built from them. */
    internal val stateFlow: Flow<CollectionData> get() = collectionDataFlow

    /** The newest feed item; no last-viewed date is stored for the collection. */
    internal val graphFlow: Flow<ContentData>
        get() = contentDataFlow.map { (_, _, latest) -> ContentData(latest != null, latest, null) }

    /** The floor resistance of the collection's listings; null until fetched. */
    internal val floorResistanceFlow = MutableStateFlow<FloorResistance?>(null)

    init {
        // The collector receives this view model and reads collectionDataFlow through stateFlow.
        viewModelScope.launch { CollectionStateCollector(this@CollectionViewModel).collect() }
    }

    /** The collection's events, for the activity tab's live sync. */
    internal val eventsRepository: GetCollectionEventsUseCase get() = eventsSource

    /** Syncs the collection's stats. */
    internal val statsRepository: SyncCollectionStatsUseCase get() = statsSource

    init {
        // The loads of the price history, assets, listings and floor resistance; the activity
        // tab's live sync; the content flag.
        viewModelScope.launch { app.collection.ui.CollectionObserver(this@CollectionViewModel).observe() }
        // Each observer gets this view model and runs in its own coroutine, so one suspending does
        // not hold up the others.
        viewModelScope.launch { app.collection.ui.CollectionViewModelObserver(this@CollectionViewModel).observe() }
        viewModelScope.launch { CollectionContentFlagCollector(this@CollectionViewModel).collect() }
    }

}

/** Privacy mode, which masks values on the collection screen. */
private fun HiddenCollectionsStore.watching(): Flow<Boolean> = privacyModeEnabled

/** The screen state as it is now. */
internal fun CollectionViewModel.currentState(): CollectionViewModel.UiState = state.value

/**
 * Routes every screen-state change through StateViewModel's update, applying the reducer to the
 * current UiState.
 */
private fun CollectionViewModel.setState(reducer: (CollectionViewModel.UiState) -> CollectionViewModel.UiState) =
    update(reducer)
