/*
 * Zero-argument action that runs onConfirm first, then asks the paged items to reload.
 */
package app.activity

import app.event.Event
import androidx.paging.compose.LazyPagingItems

internal class RefreshAction(
    private val onConfirm: () -> Unit,
    private val items: LazyPagingItems<Event>
) : Function0<Unit> {
    override fun invoke() {
        this.onConfirm()
        this.items.refresh()
    }
}
