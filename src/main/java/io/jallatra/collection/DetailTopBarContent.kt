/*
 * Fills the top bar's trailing row with a share button and a refresh-metadata overflow menu. The
 * share button is shown only when the state has a share URL, and it hands the URL and title to the
 * third constructor callback through Action. The menu is shown for one tab type, and its item
 * calls the second callback.
 */
package io.jallatra.collection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import io.jallatra.R
import io.jallatra.collection.CollectionViewModel.UiState as CollectionState
import io.jallatra.ui.widget.OverflowMenu
import io.jallatra.ui.widget.OverflowMenuItem
import app.collection.ui.ShareComposables

/**
 * Content for top bar.
 */
internal class DetailTopBarContent(
    private val state: CollectionState,
    private val onBackClick: () -> Unit,
    private val onFilterChange: (String, String) -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        state.shareUrl?.let {
            IconButton(
                Action(onFilterChange, it, state),
                content = { ShareComposables.shareTextItem() }
            )
        }

        // Refresh metadata button
        if (state.selectedTab.type.id == 5) {
            // Shown only when the selected tab's type id is 5. Its click runs the second
            // constructor argument, which CollectionTopBarSlot fills with onRetry.
            OverflowMenu(
                items = listOf(
                    OverflowMenuItem(
                        textLabelId = R.string.collection_listings_refresh_metadata,
                        onClick = onBackClick
                    )
                )
            )
        }
    }
}

/** The tab the screen shows. */
private val CollectionState.selectedTab: CollectionTab get() = tabsState.selectedTab

/** Shares the collection's url, with its title as the subject. */
private class Action(
    private val onShare: (String, String) -> Unit,
    private val url: String,
    private val state: CollectionState,
) : () -> Unit {
    /**
     * A null title is sent as an empty string, so the callback always gets two non-null strings.
     */
    override fun invoke() {
        onShare(url, state.title.orEmpty())
    }
}
