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
import navigation.NavigationArgs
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

    // The wallet address arrives URI-encoded in the navigation arguments
    val walletAddress: String = Uri.decode(checkNotNull(savedStateHandle.get<String>("walletAddress")))

    /**
     * Loading is not shown from this stream.
     */
    private val collections = repository
        .collections(showLoadingIndicator = false)

    private val walletCollections = repository.localSource
        .collections()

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
        viewModelScope.launch(block = SyncCollectionAlertsCoroutine(this))
    }
}
