package app.onboarding

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.jallatra.R

/** Wallet icon tinted with the theme colour. */
val WalletIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_wallet),
        contentDescription = "Wallet",
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
