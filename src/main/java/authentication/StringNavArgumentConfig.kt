package authentication

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configuration for a string navigation argument
 */
val StringNavArgumentConfig: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
