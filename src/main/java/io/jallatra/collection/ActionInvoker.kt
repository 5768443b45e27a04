/*
 * Calls onSelected with this action's title and the UI state's title, which may be null.
 */
package io.jallatra.collection

class ActionInvoker(
    private val onSelected: (String, String?) -> Unit,
    private val title: String,
    private val viewModel: CollectionViewModel.UiState
) : Function0<Unit> {

    override fun invoke() : Unit {
        onSelected.invoke(title, viewModel.title)
    }
}
