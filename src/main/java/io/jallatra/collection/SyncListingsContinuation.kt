/*
 * Syncs a collection's listings by slug in viewModelScope, setting syncingAssets in the UI state
 * around the repository call and reporting the outcome by log or message.
 */
package io.jallatra.collection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import app.messages.UiMessage

fun CollectionViewModel.syncListings(slug: String) {
    viewModelScope.launch {
        uiStateFlow.update {
            it.copy(syncingAssets = true)
        }
        val result = try {
            collectionRepository.syncListings(slug)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        result
            .onSuccess {
                logcat(LogPriority.DEBUG) { "Synced listings $slug :)" }
            }
            .onFailure {
                messenger.showMessage(
                    UiMessage(io.jallatra.R.string.generic_error)
                )
            }
        // Reached after success or any caught failure, so the flag clears in both cases.
        uiStateFlow.update {
            it.copy(syncingAssets = false)
        }
    }
}
