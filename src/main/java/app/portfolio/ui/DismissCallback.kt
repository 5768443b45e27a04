/*
 * Forwards a swipe that ends in either dismissed state to the current onDismiss lambda for one
 * Collection.
 */
package app.portfolio.ui

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.State
import app.market.Collection

@ExperimentalMaterialApi
internal class DismissCallback(
    private val item: Collection,
    private val onDismiss: State<(Collection) -> Unit>
) : (DismissValue) -> Boolean {
    override operator fun invoke(it: DismissValue): Boolean {
        when (it) {
            DismissValue.DismissedToEnd, DismissValue.DismissedToStart -> onDismiss.value.invoke(item)
            else -> Unit
        }
        // Every value is accepted, whether dismissed or not.
        return true
    }
}
