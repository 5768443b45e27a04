/*
 * Stops watching a collection by calling the watch toggle use case with false for its slug. On
 * success it writes a debug log line, but only when debug logging is enabled. On failure it shows
 * a generic error through the view model's delegate. The entry function opens a coroutineScope and
 * passes it in, where it only feeds the log tag.
 */
package app.portfolio.ui

import app.core.MergedCalls as f4_2
import app.market.Collection
import app.messages.UiMessage
import logcat.LogPriority as b_2
import logcat.LogcatLogger as c_2
import io.jallatra.R
import io.jallatra.portfolio.PortfolioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import logging.instance
import app.collections2.ToggleWatchingCollectionUseCase

// logcat's logger under the short names used below: the installed logger, isLoggable and log.
private val c_2.Companion.a_2 get() = this
private val c_2.Companion.b: c_2 get() = instance
private fun c_2.a(priority: b_2) = isLoggable(priority)
private fun c_2.b(priority: b_2, tag: String, message: String) = log(priority, tag, message)

/**
 * Forwards to the use case's invoke; false for willWatch means stop watching.
 */
private suspend fun ToggleWatchingCollectionUseCase.toggle(slug: String, willWatch: Boolean) = invoke(slug, willWatch)

/** Stops watching a collection, in the scope of the caller. */
internal suspend fun RemoveWatchedCollectionContinuation(viewModel: PortfolioViewModel, collection: Collection) =
    coroutineScope { viewModel.removeWatchedCollection(collection, this) }

internal suspend fun PortfolioViewModel.removeWatchedCollection(
    collection: Collection,
    scope: CoroutineScope
) {
    upOnlyProvider.toggle(collection.slug, false).also {
        if (it.isSuccess) {
            val logger = c_2.a_2.b
            if (logger.a(b_2.DEBUG)) {
                logger.b(
                    b_2.DEBUG,
                    f4_2.v0(scope),
                    "No longer watching collection ${collection.slug} :)"
                )
            }
        }
        // Kept apart from the isSuccess check; a Result holds an exception exactly when it failed,
        // so both branches never run.
        if (it.exceptionOrNull() != null) {
            delegate.showMessage(UiMessage(R.string.generic_error))
        }
    }
}
