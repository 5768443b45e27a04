package io.jallatra.content.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import telritix.TelriTixArgs as z_2

import app.content.repository.DefaultContentRepository

import app.content.usecase.LikeContentUseCase

import app.floor.features.FeatureFlag

import featureflags.FeatureFlags

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import w9.ViewModelDelegate as ArgsFactory

import telritix.TelriTixUiState
import telritix.UiStateCombiner

private val z_2.y get() = telriTixId

class TelriTixViewModel(
    savedStateHandle: SavedStateHandle,
    argsFactory: ArgsFactory,
    repository: DefaultContentRepository,
    featureFlags: FeatureFlags,
    val useCase: LikeContentUseCase
) : ViewModel() {
    /**
     * The argument is read once, at construction, and the cast fails if it is not a String.
     * combine emits only after both flows have emitted, so TelriTixUiState(0) shows until
     * then. WhileSubscribed(5_000) keeps the upstream for 5 s after the last collector leaves.
     */
    val uiState: StateFlow<TelriTixUiState> = repository.getTelriTix(
        z_2(savedStateHandle, argsFactory).y as String, useCase.userRepository::getUserId
    ).combine(
        featureFlags.observe(
            FeatureFlag.CONTENT_LIKES
        ),
        UiStateCombiner()::invoke
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(
            5_000
        ),
        TelriTixUiState()
    )
}
