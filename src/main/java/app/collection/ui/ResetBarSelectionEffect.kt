package app.collection.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

suspend fun resetBarSelectionEffect(
    pointerOffset: MutableState<Offset>,
    selectedIndex: MutableState<Int?>
) {
    // A zero offset isn't Unspecified, so the next draw hit-tests x = 0.
    pointerOffset.value = Offset.Zero
    selectedIndex.value = 0
}
