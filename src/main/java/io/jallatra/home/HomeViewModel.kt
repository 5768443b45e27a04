package io.jallatra.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferenceStore
import app.content.repository.DefaultContentRepository
import app.content.repository.DefaultContentRepository as FeatureRepository
import app.home.HomeEvent
import app.home.HomeUiState
import app.home.UiStateCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.review.ReviewManager
import app.review.ReviewManagerApi as ReviewRepository
import user.UserRepository

private fun ReviewManager.shouldRequestReviewFlow() = shouldRequestReview()

class HomeViewModel(
    featureRepository: DefaultContentRepository,
    reviewManager: ReviewManager,
    userRepository: UserRepository,
    hiddenCollectionsStore: PreferenceStore,
) : ViewModel() {

    internal val reviewRepository: ReviewRepository = reviewManager
    internal val featureRepository: FeatureRepository = featureRepository
    internal val userRepository: UserRepository = userRepository

    /**
     * Badge shows only when the stored flag and isValidUser are both true and Discover has a day
     * newer than the last read date (UiStateCollector). WhileSubscribed(5000)
     * keeps the upstream flows alive for 5 s after the last collector leaves, so a brief gap does
     * not restart them. Until all four emit, state is HomeUiState(false, false).
     */
    val state: StateFlow<HomeUiState> =
        combine(
            hiddenCollectionsStore.get("display-discover-badge", true),
            userRepository.isValidUser(),
            reviewManager.shouldRequestReviewFlow(),
            userRepository.observeContentReadDate(),
        ) { displayDiscoverBadge, isValidUser, shouldRequestReview, contentReadDate ->
            UiStateCollector(this).collect(displayDiscoverBadge && isValidUser, contentReadDate ?: 0L, shouldRequestReview)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = HomeUiState(false, false)
        )

    /**
     * Calls reset() on reviewManager, held here as ReviewRepository. It runs in viewModelScope, so
     * it is cancelled if the ViewModel is cleared first.
     */
    fun reviewSeen() {
        viewModelScope.launch {
            reviewRepository.reset()
        }
    }

    /**
     * Every answer to the pre-review dialog records a review request, so the dialog waits another
     * week; confirming also starts the store review flow (through the navigator). Opening Discover
     * clears the badge through the content read date (DiscoverViewModel.screenViewedSuspend).
     */
    fun handle(event: HomeEvent) {
        when (event) {
            HomeEvent.DiscoverOpened -> Unit
            HomeEvent.PreReviewDismissed, HomeEvent.PreReviewScheduled -> viewModelScope.launch {
                reviewRepository.requestReview()
            }
        }
    }
}
