package app.auth.createaccount

import androidx.compose.runtime.Composable
import l0.g1_2
import l0.n0_2

object EmailIconLambda {
    /**
     * Loads the ic_mail drawable each time this lambda is composed.
     */
    val instance: @Composable () -> Unit = {
        g1_2.a(
            v1.b_2.a(io.jallatra.R.drawable.ic_mail),
            "Email",
            null,
            n0_2.a_5.current.n()
        )
    }
}
