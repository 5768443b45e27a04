/*
 * Navigation argument builder block that sets only the String type, leaving nullability and
 * default unchanged.
 */
package account.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableArgumentConfig : (NavArgumentBuilder) -> Unit {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.StringType
        }
    }
}
