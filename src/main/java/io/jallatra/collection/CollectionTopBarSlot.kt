/*
 * A callable composable that draws DetailTopBar with the state's title and back handler, and fills
 * its trailing row with a DetailTopBarContent.
 */
package io.jallatra.collection

import androidx.compose.runtime.Composable
import io.jallatra.collection.CollectionViewModel.UiState as CollectionState
import io.jallatra.ui.widget.DetailTopBar

internal class CollectionTopBarSlot(
    private val onBackClick: () -> Unit,
    private val state: CollectionState,
    private val onRetry: () -> Unit,
    private val onFilterChange: (String, String) -> Unit
) {
    @Composable
    operator fun invoke() {
        DetailTopBar(
            onBackClick = onBackClick,
            title = state.title
        ) {
            // with supplies the content object as the dispatch receiver for the RowScope member
            // extension, and onRetry is passed in as its second argument.
            with(DetailTopBarContent(state, onRetry, onFilterChange)) {
                this@DetailTopBar.invoke()
            }
        }
    }
}
