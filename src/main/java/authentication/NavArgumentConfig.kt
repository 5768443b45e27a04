/*
 * Builder block that marks a navigation argument as string-typed.
 */
package authentication

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val NavArgumentConfig: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
