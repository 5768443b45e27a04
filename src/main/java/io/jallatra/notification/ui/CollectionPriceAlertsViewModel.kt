package io.jallatra.notification.ui

import app.alerts.CollectionPriceAlertsUiState
import app.alerts.CollectionPriceAlertsUiStateCoroutine
import app.alerts.SyncCollectionAlertsCoroutine
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.repository.CollectionAlertsFlow
import app.collections.repository.CollectionsRepository
import app.collections.source.CollectionSource
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.messages.MessageHost
import app.messages.MessageStore
import w9.ViewModelDelegate as NavigationArgs
import app.alerts.ToggleCollectionAlertsCoroutine2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.market.Collection as Collection2
import wallet.repository.DefaultWalletRepository

/**
 * Properties that the flows below read from `this` must stay declared above `state`, or they are
 * still null while it is built.
 */
class CollectionPriceAlertsViewModel(
    savedStateHandle: SavedStateHandle,
    navigationArgs: NavigationArgs,
    walletRepository: DefaultWalletRepository,
    repository: CollectionsRepository,
    val delegate: MessageStore,
    val analytics: AnalyticsTracker,
) : ViewModel(), MessageHost by delegate {
    val collectionSource: CollectionSource = repository

    /** The repository the price alert sync and switches go through. */
    val collectionAlertsRepository: CollectionsRepository = repository

    /** Where the price alert calls report their failures. */
    val uiMessageManager: MessageStore = delegate

    // The wallet address arrives URI-encoded in the navigation arguments
    val walletAddress: String = Uri.decode(checkNotNull(savedStateHandle.get<String>("walletAddress")))

    /**
     * Loading is not shown from this stream.
     */
    private val collections = repository
        .collections(showLoadingIndicator = false)

    private val walletCollections = repository.localSource
        .collectionDao.observeCollections()

    /**
     * flowOn affects only the upstream alerts flow, not the combine below.
     */
    private val collectionAlertsFlow = CollectionAlertsFlow(walletCollections)
        .flowOn(repository.ioDispatcher)

    // Combining both streams into the UI state and making it the viewModel state
    val state: StateFlow<CollectionPriceAlertsUiState> = combine(
        collections,
        collectionAlertsFlow,
        CollectionPriceAlertsUiStateCoroutine(walletRepository, this)
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        CollectionPriceAlertsUiState()
    )

    /**
     * This runs once per ViewModel instance, whether or not `state` has collectors, and is
     * cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { SyncCollectionAlertsCoroutine(this@CollectionPriceAlertsViewModel) }
    }

    /** Turns the price alerts of the collection [collectionId] on or off. */
    fun toggleCollectionAlerts(collectionId: String, enabled: Boolean) {
        viewModelScope.launch { ToggleCollectionAlertsCoroutine2(this@CollectionPriceAlertsViewModel, collectionId, enabled) }
    }
}

// The repository's collections, with the hidden ones, for the flag name used above.
private fun CollectionsRepository.collections(showLoadingIndicator: Boolean): Flow<List<Collection2>> =
    collections(hideHidden = showLoadingIndicator)

// The repository's dispatcher under the name used above.
private val CollectionsRepository.ioDispatcher: CoroutineDispatcher get() = dispatcher
