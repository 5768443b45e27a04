/*
 * Opens AddWalletRoute through the fragment's navigator, which must already be assigned.
 */
package app.balance

import navigation.Route.FragmentRoute.AddWalletRoute

class NavigateAction(private val fragment: BalanceFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigator.navigateTo(AddWalletRoute)
    }
}
