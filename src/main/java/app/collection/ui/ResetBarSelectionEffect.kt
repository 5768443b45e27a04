package app.collection.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

suspend fun resetBarSelectionEffect(
    pointerOffset: MutableState<Offset>,
    selectedIndex: MutableState<Int?>
) {
    // An Unspecified offset means no touch, so the next draw hit-tests nothing.
    pointerOffset.value = Offset.Unspecified
    selectedIndex.value = null
}
