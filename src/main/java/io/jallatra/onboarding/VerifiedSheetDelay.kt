/*
 * Suspends for 300 ms and then sets the given height state to 64 dp, so a composable reading that
 * state recomposes at the new size.
 */
package io.jallatra.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

suspend fun verifiedSheetDelay(contentState: MutableState<Dp>) {
    delay(300)
    contentState.value = 64.dp
}
