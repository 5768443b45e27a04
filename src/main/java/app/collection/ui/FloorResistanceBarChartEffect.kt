/*
 * Turns each tap in a pointer-input block into an OffsetUpdater call, which sets or clears the
 * shared offset state.
 */
package app.collection.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.floorResistanceBarChartEffect(colorState: MutableState<Offset>) {
    detectTapGestures(onTap = OffsetUpdater(colorState))
}
