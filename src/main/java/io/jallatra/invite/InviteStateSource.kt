/*
 * Adapts a modal sheet state into a no-argument function that returns its visibility, so
 * snapshotFlow can re-read it whenever it changes.
 */
package io.jallatra.invite

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Reads whether the bottom sheet is visible.
 */
@OptIn(ExperimentalMaterialApi::class)
class InviteStateSource(
    private val sheetState: ModalBottomSheetState
) : () -> Boolean {
    override fun invoke(): Boolean {
        return sheetState.isVisible
    }
}
