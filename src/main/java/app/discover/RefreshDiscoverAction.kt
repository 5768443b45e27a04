/*
 * Exposes the Discover view model's refresh as a plain () -> Unit callback.
 */
package app.discover

import io.jallatra.discover.DiscoverItem

class RefreshDiscoverAction(
    private val viewModel: DiscoverViewModel<DiscoverItem>
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
