/*
 * Drives a token detail screen from three navigation arguments: the collection slug, contract
 * address and token id held in saved state. Screen actions go into a shared flow and are handled
 * one at a time by a collectLatest loop, which runs syncs, switches tabs, dismisses messages or
 * refreshes the estimated value. On creation it syncs the collection, then the asset, then the
 * estimate, in that order. It also queues an estimate refresh when the first token value it sees
 * is null. Each sync sets its progress flag in the Event flow before calling out, clears it in a
 * finally block, and reports failed results as a generic error message.
 */
package io.jallatra.asset

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import asset.Media
import app.asset.usecase.DownloadEnqueuer
import app.asset.usecase.SyncAssetUseCase
import app.asset.usecase.TokenDetailsSource as TokenDetailsDataSource
import app.asset.usecase.UpdateEstimatedValueUseCase
import app.chain.ChainNetwork
import app.collections2.GetCollectionsUseCase as CollectionsDataSource
import app.collections2.SyncCollectionUseCase
import app.preferences.PreferenceStore as ObserveOnlineUseCase
import preferences.HiddenCollectionsStore
import app.event.Event as TokenEvent
import app.events.usecase.EventsDependencies
import app.events.usecase.SyncAssetEventsUseCase as SyncEventsUseCase
import io.jallatra.R
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import app.events.data.AssetEventSyncer
import app.events.data.AssetEventsFlow
import app.events.usecase.TransferEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.logcat
import app.market.Collection as Collection2
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.StateViewModel
import app.messages.UiMessage
import permissions.StoragePermissions
import featureflags.FeatureFlags as SettingsRepository
import featureflags.FeatureFlags as AppSettings
import app.collection.ui2.AssetTab
import app.collection.ui2.StatsUiState
import app.collection.ui2.TabsUiState

/**
 * Screen content lives in StateViewModel's UiState, while sync flags and the selected tab live in
 * the separate uiState flow of Event; message calls such as showMessage and dismissMessage are
 * delegated to the given message store.
 */
class AssetViewModel(
    savedStateHandle: SavedStateHandle,
    tokenDetailsDataSource: TokenDetailsDataSource,
    syncEventsUseCase: SyncEventsUseCase,
    dependencies: EventsDependencies,
    observeOnlineUseCase: ObserveOnlineUseCase,
    messageStore: MessageStore,
    private val updateEstimatedValue: UpdateEstimatedValueUseCase,
    private val collectionsDataSource: CollectionsDataSource,
    private val syncCollectionUseCase: SyncCollectionUseCase,
    private val syncAssetUseCase: SyncAssetUseCase,
    val downloader: DownloadEnqueuer,
    val storagePermissions: StoragePermissions,
    val analytics: AnalyticsTracker,
    settingsRepository: SettingsRepository
) : StateViewModel<AssetViewModel.UiState>(
    initialState = AssetViewModel.UiState()
), MessageHost by messageStore {
    // Set once the first token details emission has been handled
    internal var initialized = false

    /**
     * The same instance as the constructor argument, since both aliases name the same feature
     * flags type.
     */
    val appSettings: AppSettings = settingsRepository

    /**
     * checkNotNull throws IllegalStateException when an argument is absent, so the view model
     * cannot be built without all three navigation arguments.
     */
    val collectionSlug: String = checkNotNull(savedStateHandle.get<String>("collection-slug"))
    val tokenAddress: String = checkNotNull(savedStateHandle.get<String>("contract-address"))
    val tokenId: String = checkNotNull(savedStateHandle.get<String>("token-id"))

    /**
     * Despite its name it holds Event flags, not UiState; every change goes through update so
     * coroutines changing different flags at once do not overwrite each other.
     */
    internal val uiState = MutableStateFlow(Event())

    /**
     * WhileSubscribed(5000) keeps the token source running for five seconds after the last
     * collector leaves; until the source emits, collectors see the initial null.
     */
    internal val estimatedValueFlow = tokenDetailsDataSource.observeToken(
        address = tokenAddress,
        tokenId = tokenId
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    /**
     * The stored TRANSFER and SUCCESSFUL events of this token, newest first.
     */
    val estimatedValue: Flow<List<TokenEvent>> = TransferEventFlow(
        AssetEventsFlow((dependencies.repository as AssetEventSyncer).database.observeEvents(tokenAddress, tokenId), dependencies.repository),
        dependencies
    )

    val isOnline: Flow<Boolean> = observeOnlineUseCase()

    /**
     * The spare buffer slot lets tryEmit from the screen succeed without suspending; when that
     * slot is already full, tryEmit returns false and the action is dropped.
     */
    internal val eventChannel = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch {
            // collectLatest cancels a handler that is still running when the next action arrives,
            // so a tab switch during syncAsset cancels that sync and its finally block clears
            // syncingAsset.
            eventChannel.collectLatest { event ->
                logcat { "Handling event $event" }

                when (event) {
                    is Action.SyncAsset -> {
                        syncAsset()
                    }

                    is Action.SetTab -> {
                        uiState.update { it.copy(tabSelected = event.tabId) }
                    }

                    is Action.SyncCollection -> {
                        syncCollection()
                    }

                    is Action.SetMessageSeen -> {
                        dismissMessage(event.messageId)
                    }

                    is Action.RefreshEstimatedValue -> {
                        refreshEstimatedValue()
                    }

                    is Action.TokenPageRefresh -> {
                        // The estimate refresh starts only after the asset sync returns.
                        syncAsset()
                        refreshEstimatedValue()
                    }
                }
            }
        }
        viewModelScope.launch {
            AssetCombineCollector(this@AssetViewModel).collect()
        }
        // Each action reloads the token and syncs its events again.
        viewModelScope.launch {
            AssetErrorCollector(this@AssetViewModel, tokenDetailsDataSource, syncEventsUseCase).collect()
        }
        // The estimated value row follows its feature flag.
        viewModelScope.launch {
            EstimatedValueCollector(this@AssetViewModel).collect()
        }
        viewModelScope.launch {
            // Only the first value collected is acted on; later nulls, for example after the
            // source restarts, do not queue another refresh.
            estimatedValueFlow.collect { token ->
                if (!initialized) {
                    if (token == null) {
                        // Goes through the same action loop as user input, so a later action can
                        // cancel this refresh.
                        eventChannel.emit(Action.RefreshEstimatedValue)
                    }
                    // Set even when the first token is non-null, so the check runs once per view
                    // model.
                    initialized = true
                }
            }
        }
        // These run in sequence in one coroutine, so the asset sync starts only after the
        // collection sync finishes or fails, and the estimate is stored on the synced asset.
        viewModelScope.launch {
            syncCollection()
            syncAsset()
            refreshEstimatedValue()
        }
    }

    internal suspend fun syncAsset() {
        // The flag is raised before the call so the screen can show progress while the sync
        // suspends.
        uiState.update { it.copy(syncingAsset = true) }
        try {
            syncAssetUseCase(
                collectionAddress = tokenAddress,
                tokenId = tokenId
            ).onSuccess {
                logcat { "Synced asset $tokenAddress:$tokenId :)" }
            }.onFailure {
                // Only a failed Result reaches here; an exception thrown by the call propagates,
                // with the finally block still clearing the flag.
                showMessage(UiMessage(R.string.generic_error))
            }
        } finally {
            // Runs on success, failure, exception or cancellation, so the flag never stays true
            // after the call ends.
            uiState.update { it.copy(syncingAsset = false) }
        }
    }

    internal suspend fun syncCollection() {
        uiState.update { it.copy(syncingCollection = true) }
        try {
            // Goes through the invoke extension at the bottom of this file, which forwards the
            // slug to syncCollection.
            syncCollectionUseCase(collectionSlug = collectionSlug)
                .onSuccess {
                    logcat { "Synced collection $collectionSlug :)" }
                }.onFailure {
                    showMessage(UiMessage(R.string.generic_error))
                }
        } finally {
            uiState.update { it.copy(syncingCollection = false) }
        }
    }

    private suspend fun refreshEstimatedValue() {
        // first() suspends until the collection emits, and throws NoSuchElementException if the
        // flow completes without emitting.
        val collection = collectionsDataSource.observeCollections(collectionSlug).first()
        val isSupported = collection.support.isSupported
        // An unsupported collection skips the fetch entirely and leaves fetchingEstimatedValue
        // unchanged.
        if (isSupported) {
            uiState.update { it.copy(fetchingEstimatedValue = true) }
            try {
                updateEstimatedValue(
                    collectionId = collectionSlug,
                    tokenId = tokenId,
                    tokenAddress = tokenAddress
                ).onSuccess {
                    logcat { "Updated estimated value for asset $tokenAddress:$tokenId :)" }
                }.onFailure {
                    showMessage(UiMessage(R.string.generic_error))
                }
            } finally {
                uiState.update { it.copy(fetchingEstimatedValue = false) }
            }
        }
    }

    /** The estimated value refresh, under the name the launcher calls it by. */
    internal suspend fun updateEstimatedValue() = refreshEstimatedValue()

    /** The message host, under the name the events collector shows its errors through. */
    internal val delegate: MessageHost get() = this

    /** The collection lookup, under the name the state collector reads it by. */
    internal val collectionSource: CollectionsDataSource get() = collectionsDataSource

    /** Pull to refresh: syncs the asset again and then its estimated value. */
    fun refresh() {
        // The Boolean from tryEmit is ignored, so a refresh made while the buffer slot is full is
        // silently lost.
        eventChannel.tryEmit(Action.TokenPageRefresh)
    }

    fun tabSelected(index: Int) {
        // entries[index] throws IndexOutOfBoundsException for an index outside the tab list, on
        // the caller's thread, before anything is emitted.
        eventChannel.tryEmit(Action.SetTab(AssetTab.entries[index]))
    }

    /**
     * Saves the media to Downloads when storage may be written; otherwise asks the screen to
     * request access first.
     */
    fun doOrSaveMedia(url: String, filename: String) {
        // A download is enqueued only while storage is writable; otherwise this call enqueues
        // nothing.
        if (storagePermissions.canWrite()) {
            downloader.enqueueDownload(url, filename)
        } else {
            updateState(LoadingStateReset)
        }
    }

    /**
     * Defaults mean nothing is syncing and the overview tab is selected; each handler copies the
     * flow's current value and changes only its own field.
     */
    data class Event(
        val syncingCollection: Boolean = false,
        val syncingAsset: Boolean = false,
        val syncingEvents: Boolean = false,
        val fetchingEstimatedValue: Boolean = false,
        val tabSelected: AssetTab = AssetTab.OVERVIEW
    )

    /**
     * isRefreshing starts as true and estimatedValueState starts as its header item, so a fresh
     * state reads as loading until it is replaced.
     */
    data class UiState(
        val title: String? = null,
        val tabsState: TabsUiState = TabsUiState(),
        val media: Media? = null,
        val videoMedia: Media? = null,
        val statsState: StatsUiState = StatsUiState(null, null, null, null),
        val openseaLink: String? = null,
        val rarityRank: Int? = null,
        val traits: List<TraitUiState> = emptyList(),
        val filename: String? = null,
        val shouldRequestStorageAccess: Boolean = false,
        val privacyModeEnabled: Boolean = false,
        val events: List<TokenEvent> = emptyList(),
        val isRefreshing: Boolean = true,
        val estimatedValueState: AssetListItem = AssetListItem.Header,
        val network: ChainNetwork = ChainNetwork.ETHEREUM,
        val collection: Collection2? = null,
        val estimatedValueEnabled: Boolean = false
    ) {
        /**
         * collectionTotalSupply and rarityPercentage are nullable, so trait rows must work when
         * either is unknown.
         */
        data class TraitUiState(
            val type: String,
            val value: String,
            val count: Int,
            val collectionTotalSupply: Int?,
            val rarityPercentage: Double?,
            val url: String
        )
    }
}

// The token of the given contract, the privacy-mode setting, and the estimated value support of a
// collection, under the names used above.
private fun TokenDetailsDataSource.observeToken(address: String, tokenId: String) =
    observeToken(contractAddress = address, tokenId = tokenId)

/**
 * Wraps the preference store in a new HiddenCollectionsStore and returns its watching() flow; the
 * view model calls this once, at construction.
 */
private operator fun ObserveOnlineUseCase.invoke(): Flow<Boolean> = HiddenCollectionsStore(this).watching()

/**
 * A collection counts as supported exactly when its support's estimatedValue flag is true.
 */
private val Collection2.Support.isSupported: Boolean get() = estimatedValue

// The collection sync, with the slug under the argument name used above.
private suspend operator fun SyncCollectionUseCase.invoke(collectionSlug: String): Result<Unit> =
    syncCollection(collectionSlug)
