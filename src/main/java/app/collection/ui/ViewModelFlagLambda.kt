/*
 * Returns the view model's refreshing value on each call, not a value captured at construction.
 */
package app.collection.ui

import io.jallatra.collection.CollectionViewModel

class ViewModelFlagLambda(
    private val viewModel: CollectionViewModel
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return viewModel.refreshing.value
    }
}
