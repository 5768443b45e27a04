package app.auth.createaccount

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import w.w_2

object ModalSheetLambda {
    /**
     * Stored once with the object and reused by every caller.
     */
    val instance: @Composable (w_2) -> Unit = {
        w.m_2.a(Modifier.fillMaxHeight())
    }
}
