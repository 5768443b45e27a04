package app.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import io.jallatra.R
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.notification.ui.NotificationsPermissionContent
import io.jallatra.notification.ui.NotificationsPermissionObserver
import io.jallatra.permissions.ui.isGranted
import io.jallatra.permissions.ui.rememberPermissionRequester

/** The optional screenContext argument of the notifications graph: portfolio or settings. */
object ScreenContextArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.nullable = true
        argument.defaultValue = null
    }
}

/**
 * Registers the notification permission prompt at [route]. The primary button asks for the
 * permission, and [onAccepted] runs once it is granted; the secondary one opens the system
 * settings, where a permission denied for good can still be granted.
 */
fun NavGraphBuilder.addPermissionRoute(
    route: String,
    navigateToSettings: () -> Unit,
    onAccepted: () -> Unit,
) {
    composable(route) { NotificationsPermissionRoute(navigateToSettings, onAccepted) }
}

@Composable
private fun NotificationsPermissionRoute(navigateToSettings: () -> Unit, onAccepted: () -> Unit) {
    val analytics = LocalAnalytics.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer logs the view each time the screen is started.
    DisposableEffect(lifecycleOwner, analytics) {
        val observer = NotificationsPermissionObserver(analytics)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val requester = rememberPermissionRequester { status -> if (status.isGranted) onAccepted() }
    NotificationsPermissionContent(
        stringResource(R.string.notifications_permission_title),
        stringResource(R.string.notifications_permission_text),
        { requester.request() },
        navigateToSettings,
    )
}
