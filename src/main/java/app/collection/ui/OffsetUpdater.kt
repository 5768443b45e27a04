package app.collection.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Resets [colorState] to [Offset.Unspecified] when it holds a value, otherwise stores the given [Offset]. */
internal class OffsetUpdater(private val colorState: MutableState<Offset>) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // A second tap anywhere clears the selection rather than moving it elsewhere.
        colorState.value = if (colorState.value != Offset.Unspecified) Offset.Unspecified else offset
    }
}
