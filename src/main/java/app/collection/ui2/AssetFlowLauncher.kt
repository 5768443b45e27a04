/*
 * Refreshes the view model in rounds. Each round launches the collection and asset syncs in
 * parallel in the given scope, waits for both, then updates the estimated value.
 */
package app.collection.ui2

import io.jallatra.asset.AssetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class AssetFlowLauncher(private val viewModel: AssetViewModel) {
    suspend fun launch(coroutineScope: CoroutineScope) {
        // Syncs once right away, then again on every signal from the view model.
        viewModel.eventChannel.onStart { emit(Unit) }.collect {
            listOf(
                coroutineScope.launch {
                    viewModel.syncCollection()
                },
                coroutineScope.launch {
                    viewModel.syncAsset()
                }
            ).joinAll()
            // Runs after joinAll, so it never overlaps either sync.
            viewModel.updateEstimatedValue()
        }
    }
}
