package io.jallatra.onboarding

import f0.e3_2

/**
 * Suspending wrapper, so the calling coroutine waits until the host call completes.
 */
internal class SnackbarEffectCoroutine(
    private val snackbarHostState: e3_2,
) {
    suspend operator fun invoke() {
        snackbarHostState.b()
    }
}
