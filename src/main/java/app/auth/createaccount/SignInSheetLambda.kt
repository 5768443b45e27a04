package app.auth.createaccount

import androidx.compose.runtime.Composable
import w.w_2
import w.y1_2

object SignInSheetLambda {
    /**
     * Body matches ModalSheetLambda; a change to one is not reflected in the other.
     */
    val instance: @Composable (w_2) -> Unit = {
        w.m_2.a(y1_2.e(y0.f_2.a_2.y, 0f, 1, 1))
    }
}
