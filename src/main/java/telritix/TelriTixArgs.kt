package telritix

import androidx.lifecycle.SavedStateHandle
import w9.ViewModelDelegate

/**
 * The arguments of the partner article route, partner-article/{telriTixId}.
 */
class TelriTixArgs(savedStateHandle: SavedStateHandle, delegate: ViewModelDelegate) {
    /** The id of the partner article, decoded as navigateToTelriTix encoded it. */
    val telriTixId: String = delegate.argument(savedStateHandle, "telriTixId")
}
