/*
 * Forwards a selected tab index to the view model as a plain function.
 */
package io.jallatra.asset

class TabSelectedReference(private val viewModel: AssetViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.tabSelected(index)
    }
}
