/*
 * Navigation destination body: for a back-stack entry it obtains the view model through Hilt,
 * builds one event handler and renders the activity screen with the back, event-click and view
 * model inputs wired in.
 */
package app.activity.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.event.Event
import io.jallatra.activity.ActivityScreen
import io.jallatra.activity.ActivityViewModel

class ActivityContent(
    private val onBack: () -> Unit,
    private val onNavigate: (contractPermalink: String) -> Unit,
    private val onEvent: (event: Event, contentType: String) -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val model = hiltViewModel<ActivityViewModel>()
        // Keyed on both callbacks, so the handler is rebuilt only when one of them changes.
        val handler = remember(onNavigate, onEvent) {
            ActivityEventHandler(onNavigate, onEvent)
        }
        ActivityScreen(
            onAddWallet = onBack,
            onEventClick = handler,
            viewModel = model
        )
    }
}
