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
) : (NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changedInt: Int
    ) {
        val model = hiltViewModel<ActivityViewModel>()
        // Keyed on both callbacks so the same handler instance survives recomposition until either
        // lambda changes.
        val handler = remember(onNavigate, onEvent) {
            ActivityEventHandler(onNavigate, onEvent)
        }
        // A fixed 512 is passed instead of the incoming changedInt.
        ActivityScreen(
            onBack = onBack,
            onEvent = handler,
            viewModel = model,
            composer = composer,
            changedInt = 512
        )
    }
}
