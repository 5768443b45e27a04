package app.auth.createaccount

import androidx.compose.runtime.Composable
import l0.n0_2
import l0.o6_2
import w.s1_2

object SecondaryButtonLambda {
    /**
     * Text comes only from authentication_action_secondary; the s1_2 argument is ignored.
     */
    val instance: @Composable (s1_2) -> Unit = {
        o6_2.b(
            text = c1.d_2.B(io.jallatra.R.string.authentication_action_secondary),
            color = n0_2.a_5.current.n()
        )
    }
}
