/*
 * Wraps a modal bottom sheet state so that invoking the wrapper from a coroutine suspends while
 * the sheet hides.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package io.jallatra.onboarding

import androidx.compose.material.ModalBottomSheetState as e3_2

internal class SnackbarEffectCoroutine(
    private val snackbarHostState: e3_2,
) {
    suspend operator fun invoke() {
        snackbarHostState.b()
    }
}

/** Hides the sheet. */
private suspend fun e3_2.b() = hide()
