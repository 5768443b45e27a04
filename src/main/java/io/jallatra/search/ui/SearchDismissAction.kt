package io.jallatra.search.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * IME-action handler: closes the keyboard, clears focus, and submits
 * the query held by the state at that moment.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class SearchDismissAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: SearchViewModel,
    private val state: State<SearchViewModel.UiState>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The keyboard controller can be null; hiding is then skipped, but focus is still cleared
        // and the query submitted.
        keyboardController?.hide()
        focusManager.clearFocus()
        // state.value is read when the IME action fires, so this submits the query at that moment,
        // not the one seen when this handler was built.
        viewModel.onSearchSubmit(state.value.query)
    }
}
