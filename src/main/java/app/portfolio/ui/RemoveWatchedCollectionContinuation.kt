package app.portfolio.ui

import app.core.MergedCalls as f4_2
import app.market.Collection
import app.messages.UiMessage
import bp.b_2
import bp.c_2
import io.jallatra.R
import io.jallatra.portfolio.PortfolioViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun PortfolioViewModel.removeWatchedCollection(
    collection: Collection,
    scope: CoroutineScope
) {
    // Passing false stops watching the slug, and the returned result decides the outcome.
    upOnlyProvider.toggle(collection.slug, false).also {
        if (it.isSuccess) {
            val logger = c_2.a_2.b
            // The level is checked first, so the message is only built when debug output is
            // enabled.
            if (logger.a(b_2.DEBUG)) {
                logger.b(
                    b_2.DEBUG,
                    f4_2.v0(scope),
                    "No longer watching collection ${collection.slug} :)"
                )
            }
        }
        // Any failure shows the generic error, while success shows the user nothing.
        if (it.exceptionOrNull() != null) {
            delegate.showMessage(UiMessage(R.string.generic_error))
        }
    }
}
