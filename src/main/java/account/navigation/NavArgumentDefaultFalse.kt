/*
 * Navigation argument builder block that sets the argument's type to Boolean and its default value
 * to false.
 */
package account.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavArgumentDefaultFalse : (NavArgumentBuilder) -> Unit {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.BoolType
            defaultValue = false
        }
    }
}
