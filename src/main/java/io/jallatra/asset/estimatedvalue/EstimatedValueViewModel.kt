package io.jallatra.asset.estimatedvalue

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asset.usecase.TokenDetailsSource
import app.asset.usecase.ValueApi
import app.collections2.GetCollectionsUseCase
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.UiMessage
import estimatedvalue.EstimatedValueFlowMapper
import estimatedvalue.EstimatedValueUiStateCollector
import estimatedvalue.FeedbackOption
import io.jallatra.R
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.logcat

/**
 * The estimated value of one token (collection slug, contract address and token id from the
 * navigation arguments) beside its collection's floor, and the user's feedback on it.
 */
class EstimatedValueViewModel(
    savedStateHandle: SavedStateHandle,
    tokenDetails: TokenDetailsSource,
    getCollectionsUseCase: GetCollectionsUseCase,
    messageStore: MessageStore,
    private val submitFeedback: ValueApi,
    val analytics: AnalyticsTracker
) : ViewModel(), MessageHost by messageStore {

    val collectionSlug: String = checkNotNull(savedStateHandle.get<String>("collection-slug"))
    val contractAddress: String = checkNotNull(savedStateHandle.get<String>("contract-address"))
    val tokenId: String = checkNotNull(savedStateHandle.get<String>("token-id"))

    /**
     * Set when the screen starts; the first state after that is reported as a view, see
     * [EstimatedValueUiStateCollector].
     */
    var started = false

    /** Messages are dismissed here once shown. */
    val messageSink: MessageHost = messageStore

    val messages: StateFlow<List<UiMessage>> = EstimatedValueFlowMapper(messageStore.messageState).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = emptyList()
    )

    private val feedback = MutableStateFlow(Feedback())

    /**
     * Loading until both the token and its collection are known; Disabled for a collection without
     * estimated value support.
     */
    val uiState: StateFlow<UiState> = combine(
        tokenDetails.observeToken(contractAddress = contractAddress, tokenId = tokenId),
        getCollectionsUseCase.observeCollections(collectionSlug),
        feedback
    ) { token, collection, feedback ->
        val floorPrice = collection.stats?.floorPrice
        if (collection.support.estimatedValue) {
            UiState.EstimatedValueFeedback(
                estimate = token.estimatedValue,
                floorPrice = floorPrice,
                selectedFeedback = feedback.selected,
                isSubmitting = feedback.submitting,
                isSubmitted = feedback.submitted
            )
        } else {
            UiState.Disabled(floorPrice)
        }
    }.onStart<UiState> { emit(UiState.Loading) }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = UiState.Loading
    )

    init {
        viewModelScope.launch {
            uiState.collect(EstimatedValueUiStateCollector(this@EstimatedValueViewModel))
        }
    }

    fun onStateChanged(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            started = true
        }
    }

    /** The index of the chosen [FeedbackOption]. */
    fun selectFeedback(index: Int) {
        feedback.update { it.copy(selected = index) }
    }

    /**
     * Sends the chosen option once; a failure shows the generic error and lets the user send it
     * again.
     */
    fun submitFeedback() {
        val option = FeedbackOption.entries.getOrNull(feedback.value.selected) ?: return
        viewModelScope.launch {
            feedback.update { it.copy(submitting = true) }
            submitFeedback.submit(
                option = option,
                collectionSlug = collectionSlug,
                contractAddress = contractAddress,
                tokenUri = tokenId
            ).onSuccess {
                logcat { "Sent estimated value feedback ${option.value} for $collectionSlug:$tokenId" }
                feedback.update { it.copy(submitting = false, submitted = true) }
            }.onFailure {
                feedback.update { it.copy(submitting = false) }
                showMessage(UiMessage(R.string.generic_error))
            }
        }
    }

    private data class Feedback(
        val selected: Int = -1,
        val submitting: Boolean = false,
        val submitted: Boolean = false
    )
}
