/*
 * Shows the check drawable tinted with the app's brandSecondary colour, announced as "Selected" to
 * accessibility services.
 */
package io.jallatra.ui.widget

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.jallatra.R
import ui.theme.AppColors

/**
 * The getter builds a new lambda on every read.
 */
val checkIcon: @Composable () -> Unit get() = {
    Icon(
        painter = painterResource(R.drawable.ic_check),
        contentDescription = "Selected",
        tint = AppColors.brandSecondary,
    )
}
