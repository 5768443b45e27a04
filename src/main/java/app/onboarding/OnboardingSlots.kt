/*
 * Holds the composable content lambdas that OnboardingScreen passes into slot parameters: appIcon
 * fills the icon Surface, and secondaryButton is a RowScope block used as the content of the
 * material3 sign-in TextButton.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors

/**
 * Content slots used by [OnboardingScreen].
 */
object OnboardingSlots {

    val appIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.app_icon),
            contentDescription = "App icon",
            modifier = Modifier.size(108.dp))
    }

    /**
     * The RowScope receiver matches the content type of the material3 TextButton.
     */
    val secondaryButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.onboarding_secondary_action),
            color = AppColors.brandPrimary
        )
    }
}
