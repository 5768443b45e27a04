/*
 * Shows one TelriTix item in a scaffold with a back bar. The screen collects the view model's
 * state and renders only once the state holds an item. A like toggle calls the view model's use
 * case with the item and the negated flag, inside the view model's coroutine scope.
 */
package telritix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.discover.telriTixContent
import content.TelriTix
import io.jallatra.content.ui.TelriTixViewModel
import io.jallatra.ui.widget.TopBar
import kotlinx.coroutines.launch

@Composable
internal fun TelriTixContent(
    onBack: () -> Unit,
    content: TelriTix,
    onAuthorClick: (String) -> Unit,
    onSourceClick: (String) -> Unit,
    onActionClick: (String) -> Unit,
    onBodyLinkClick: (String) -> Unit,
    onLikedChange: (Boolean) -> Unit,
    likesEnabled: Boolean,
) {
    // The scaffold's inner padding becomes the list's content padding, so the item clears the top
    // bar.
    Scaffold(
        topBar = { TopBar(onBack, null) }
    ) { innerPadding ->
        LazyColumn(
            contentPadding = innerPadding,
        ) {
            item {
                // The item is a single list entry with 16 dp of horizontal padding.
                telriTixContent(
                    content,
                    onAuthorClick,
                    onSourceClick,
                    onActionClick,
                    onBodyLinkClick,
                    onLikedChange,
                    likesEnabled,
                    Modifier
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }
}

@Composable
internal fun TelriTixScreen(
    onBack: () -> Unit,
    viewModel: TelriTixViewModel,
    onAuthorClick: (String) -> Unit,
    onSourceClick: (String) -> Unit,
    onActionClick: (String) -> Unit,
    onBodyLinkClick: (String) -> Unit,
) {
    // State is collected only while the lifecycle is at least STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val content = uiState.value.telriTix
    // While the item is null nothing is drawn, not even the top bar, so there is no back button.
    if (content != null) {
        // The like callback passes !liked to the use case. The launch runs in viewModelScope, so
        // it keeps running after this composable leaves the screen.
        TelriTixContent(
            onBack = onBack,
            content = content,
            onAuthorClick = onAuthorClick,
            onSourceClick = onSourceClick,
            onActionClick = onActionClick,
            onBodyLinkClick = onBodyLinkClick,
            onLikedChange = { liked -> viewModel.viewModelScope.launch { viewModel.useCase(content, !liked) } },
            likesEnabled = uiState.value.likesEnabled,
        )
    }
}
