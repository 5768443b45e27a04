/*
 * Hands the current media URL and file name to the view model's save action. Both must be non-null
 * when it is invoked.
 */
package io.jallatra.asset

import androidx.compose.runtime.State

class ContentFlowSource(
    private val viewModel: AssetViewModel,
    private val state: State<AssetViewModel.UiState>
) : () -> Unit {
    override fun invoke() {
        viewModel.doOrSaveMedia(
            state.value.media!!.url,
            state.value.filename!!
        )
    }
}
