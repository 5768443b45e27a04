/*
 * Hides the modal bottom sheet and suspends until the hide animation ends.
 */
package io.jallatra.invite

import androidx.compose.material.ModalBottomSheetState as e3_2

private suspend fun InviteEffectCoroutine(effectState: e3_2) {
    effectState.b()
}

/** Hides the sheet. */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
private suspend fun e3_2.b() = hide()
