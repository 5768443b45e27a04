/*
 * Pops the back stack of the fragment manager that holds fragment.
 */
package app.balance

class PopBackStackAction(private val fragment: BalanceFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.popBackStack()
    }
}
