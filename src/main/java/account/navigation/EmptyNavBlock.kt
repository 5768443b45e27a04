/*
 * Function object that accepts any value and performs no action.
 */
package account.navigation

object EmptyNavBlock : (Any) -> Unit {

    override fun invoke(navBlock: Any) {
        // NO-OP
    }
}
