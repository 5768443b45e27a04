/*
 * Holds the activity screen's state: whether any unhidden wallets exist, a paged event stream
 * rebuilt whenever the wallet list changes, pending UI messages, and a flag set while a demo
 * wallet is being added. The flag and the wallet list are combined into the screen state. A
 * failure while adding a demo wallet becomes a generic error message.
 */
package io.jallatra.activity

import app.activity.ActivityItemsFlatMapCoroutine
import app.activity.ActivityItemsFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.events.usecase.PagedActivityState
import io.jallatra.R
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.LogPriority as LogLevel
import logging.log
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.UiMessage
import errors.ThrowableUtils
import app.wallet.usecase.AddDemoWalletUseCase
import app.wallet.usecase.GetUnhiddenWalletsUseCase

/**
 * showMessage and dismissMessage come from delegating MessageHost to messageStore.
 */
class ActivityViewModel(
    getUnhiddenWalletsUseCase: GetUnhiddenWalletsUseCase,
    val eventCache: PagedActivityState,
    private val walletRepository: AddDemoWalletUseCase,
    messageStore: MessageStore,
    private val analytics: AnalyticsTracker,
) : ViewModel(), MessageHost by messageStore {

    private val stateFlow = MutableStateFlow(Event())

    /**
     * WhileSubscribed(5_000) keeps the upstream running for five seconds after the last collector
     * leaves, so a brief gap does not restart it.
     */
    val wallets = ActivityItemsFlow(messageStore.messageState).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = emptyList(),
    )

    /**
     * Example: no wallets while a demo wallet is being added gives NoWallets(loading = true); any
     * wallet gives HasWallets whatever the flag is.
     */
    val uiState = combine(
        getUnhiddenWalletsUseCase.observeUnhiddenWallets(),
        stateFlow
    ) { wallets, event ->
        if (wallets.isEmpty()) {
            WalletsState.NoWallets(
                loading = event.addingDemoWallet
            )
        } else {
            WalletsState.HasWallets
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = WalletsState.HasWallets
    )

    /**
     * transformLatest cancels the work for the previous wallet list when a new one arrives, and
     * cachedIn keeps loaded pages in viewModelScope for new collectors.
     */
    val events = getUnhiddenWalletsUseCase.observeUnhiddenWallets().transformLatest(
        ActivityItemsFlatMapCoroutine(this)
    ).cachedIn(viewModelScope)

    /**
     * The flag is set before the add and cleared after either outcome, which drives the prompt's
     * loading state.
     */
    fun addDemoWallet() = viewModelScope.launch {
        stateFlow.update { it.copy(addingDemoWallet = true) }

        walletRepository.addDemoWallet().also { result ->
            result.onSuccess {
                log(LogLevel.DEBUG) { "Added Floor demo wallet :)" }
            }.onFailure { e ->
                log(LogLevel.DEBUG) { ThrowableUtils.stackTrace(e) }
                showMessage(
                    UiMessage(
                        textRes = R.string.generic_error
                    )
                )
            }
        }

        stateFlow.update { it.copy(addingDemoWallet = false) }
    }

    data class Event(
        val addingDemoWallet: Boolean = false,
        val syncingEvents: Boolean = false,
    )
}

// The message text under the argument name used above.
private fun UiMessage(textRes: Int) = app.messages.UiMessage(text = textRes)
