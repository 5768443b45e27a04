package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Composable that calls ManualInputScreen with the given arguments */
val ManualInputScreenLambda = { onInput: (String) -> Unit, modifier: Modifier -> @Composable {

        // onInput and modifier are captured when built and forwarded unchanged.
        io.jallatra.onboarding.ManualInputScreen(onInput = onInput, modifier = modifier)
    } }
