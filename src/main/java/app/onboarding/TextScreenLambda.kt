package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Composable that calls TextScreen with the given arguments */
val TextScreenLambda = { text: String, modifier: Modifier -> @Composable {

        // text and modifier are captured when built and forwarded unchanged.
        io.jallatra.onboarding.TextScreen(text = text, modifier = modifier)
    } }
