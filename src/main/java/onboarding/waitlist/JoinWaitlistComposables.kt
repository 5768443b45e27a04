package onboarding.waitlist

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.jallatra.R

/**
 * Composable lambdas that capture nothing, created once and reused.
 */
object JoinWaitlistComposables {

    /**
     * The tint is read from the enclosing MaterialTheme at each composition, not when the lambda
     * is created.
     */
    val emailIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_mail),
            contentDescription = "Email",
            tint = MaterialTheme.colors.n(),
        )
    }

}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.n() = onSurface
