/*
 * Tracks a drag on the chart by writing the pointer position into a shared state. Drag start
 * stores the start offset, and each drag event replaces it; nothing here resets it when the drag
 * ends.
 */
package app.collection.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class ChartPointerInputJob(private val resistanceState: MutableState<Offset?>) {
  suspend fun run(event: PointerInputScope) {
    val valueSetter: (Offset) -> Unit = { value ->
      resistanceState.value = value
    }
    // The drag amount is ignored, so the state holds the absolute position.
    val changeHandler: (PointerInputChange, Offset) -> Unit = { change, _ ->
      resistanceState.value = change.position
    }

    event.detectDragGestures(
      onDragStart = valueSetter,
      onDrag = changeHandler
    )
  }
}
