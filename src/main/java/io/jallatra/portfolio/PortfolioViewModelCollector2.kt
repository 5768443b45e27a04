/*
 * Recomputes the portfolio series whenever the collections, the selected time period or the
 * observed wallet value changes, and suspends for as long as that combined flow runs. For a
 * non-empty list it marks the graph as loading, requests a series covering timePeriod.toDays()
 * days and then clears loading. On success it stores the data points in collectionsState; on
 * failure it empties collectionsState and shows a generic error.
 */
package io.jallatra.portfolio

import app.market.Collection as Collection2
import app.market.TimeSeries
import app.messages.UiMessage
import app.portfolio.ui.TimePeriod
import io.jallatra.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

suspend fun PortfolioViewModelCollector2(
    it: PortfolioViewModel,
    collectionsFlow: Flow<List<Collection2>>,
    tabFlow: Flow<TimePeriod>
) {
    // The wallet value is ignored and only triggers a recompute. All work happens inside the
    // transform, so the collector is empty.
    combine(
        flow = collectionsFlow,
        flow2 = tabFlow,
        flow3 = it.walletRepository.observe()
    ) { collections, timePeriod, _ ->
        if (collections.isEmpty()) {
            // An empty list clears the series without changing the loading flag and without
            // calling the provider.
            it.collectionsState.value = emptyList()
            return@combine
        }
        // When graphState is null, the ?.copy leaves it null, so no loading flag is set.
        it.update { currentUiState ->
            currentUiState.copy(
                graphState = currentUiState.graphState?.copy(loading = true)
            )
        }
        // Cancellation is rethrown; other exceptions become a failed result
        val result: Result<TimeSeries> = try {
            Result.success(it.walletBalanceProvider.invoke(timePeriod.toDays(), collections, null))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // This step is skipped when cancellation is rethrown, so in that case the loading flag
        // stays true.
        it.update { state ->
            state.copy(
                graphState = state.graphState?.copy(loading = false)
            )
        }
        result.onSuccess { timeSeries ->
            it.collectionsState.value = timeSeries.dataPoints
        }.onFailure { error ->
            it.collectionsState.value = emptyList()
            it.messageManager.showMessage(UiMessage(textRes = R.string.generic_error))
        }
    }.collect {

    }
}
