/*
 * Shows the intro sheet for up-only mode and records through the view model that the user has seen
 * it. UpOnlyIntroSheet connects the view model to IntroContent, which holds no state and draws a
 * rocket icon, a headline, a description and two buttons. Confirm enables the mode and then closes
 * the sheet. Cancel only closes it.
 */
package app.portfolio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.jallatra.R
import io.jallatra.portfolio.UpOnlyViewModel
import ui.theme.AppColors
import ui.theme.TypographyDefaults

@Composable
fun UpOnlyIntroSheet(
    onDismiss: () -> Unit,
    model: UpOnlyViewModel = hiltViewModel(),
) {
    // The effect is keyed on Unit, so it marks the intro as seen once, when the sheet enters
    // composition, and not on every recomposition. It runs whether the user later confirms or
    // cancels.
    LaunchedEffect(Unit) { model.markUpOnlyIntroSeen() }
    // enableUpOnlyMode is called before onDismiss, so the mode is requested before the caller
    // closes the sheet.
    IntroContent(
        onConfirm = { model.enableUpOnlyMode(); onDismiss() },
        onDismiss = { onDismiss() },
    )
}

/**
 * IntroContent takes plain callbacks and no view model, so it can be shown with any pair of
 * actions.
 */
@Composable
internal fun IntroContent(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
    ) {
        Box(Modifier.padding(16.dp).align(Alignment.CenterHorizontally)) {
            Icon(
                painter = painterResource(R.drawable.ic_rocket),
                contentDescription = "Rocket",
                modifier = Modifier.size(48.dp),
                tint = AppColors.primary,
            )
        }
        Text(
            text = "Introducing Up Only Mode",
            style = TypographyDefaults.localTypography.current.headline,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 64.dp, end = 64.dp, bottom = 8.dp)
        )
        Text(
            text = "See your portfolio like you haven't since January 2021. One day only.",
            style = TypographyDefaults.localTypography.current.body1,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
        )
        // Centres the full-width enable button above the smaller Cancel button.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            io.jallatra.ui.widget.TextButton("Enable up only mode", onConfirm, Modifier.fillMaxWidth().padding(16.dp))
            Button(onClick = onDismiss) { Text("Cancel") }
        }
    }
}
