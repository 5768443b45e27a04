/*
 * Navigation argument builder block that makes the argument a String that accepts null; this block
 * assigns no default value.
 */
package account.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavArgumentRequiredDefault : (NavArgumentBuilder) -> Unit {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.StringType
            nullable = true
        }
    }
}
