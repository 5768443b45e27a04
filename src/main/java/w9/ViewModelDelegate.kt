package w9

import android.net.Uri
import androidx.lifecycle.SavedStateHandle

/**
 * Reads a screen's navigation arguments out of the SavedStateHandle its view model is given.
 */
class ViewModelDelegate {
    /**
     * The string argument [key], URI-decoded as the routes encode it. Throws when it is missing.
     */
    fun argument(savedStateHandle: SavedStateHandle, key: String): String =
        Uri.decode(checkNotNull(savedStateHandle.get<String>(key)))
}
