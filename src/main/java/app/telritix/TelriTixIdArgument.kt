package app.telritix

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Navigation argument: the partner article id.
 */
internal object TelriTixIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // String type, so ids are passed through as text, never parsed as numbers.
        builder.type = NavType.StringType
    }
}
