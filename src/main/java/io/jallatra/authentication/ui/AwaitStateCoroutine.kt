/*
 * Callable wrapper that suspends until the given modal bottom sheet is hidden, delegating to a
 * private extension.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package io.jallatra.authentication.ui

import androidx.compose.material.ModalBottomSheetState as e3_2

class AwaitStateCoroutine(private val state: e3_2) {

    suspend operator fun invoke() {
        state.b()
    }
}

/** Hides the sheet. */
private suspend fun e3_2.b() = hide()
