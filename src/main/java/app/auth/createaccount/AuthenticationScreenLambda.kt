/*
 * Renders CreateAccountScreen with a fixed sample address, no-op callbacks, an empty list and the
 * create subtitle string, without needing a view model.
 */
package app.auth.createaccount

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable

object AuthenticationScreenLambda {
    /**
     * stringResource runs inside the lambda, so the subtitle resolves at composition time against
     * the current configuration.
     */
    val instance: @Composable () -> Unit = {
        CreateAccountScreen(
            false,
            NoOpUnitAction.instance,
            "sample@mail.example",
            NoOpStringConsumer.instance,
            stringResource(io.jallatra.R.string.authentication_create_subtitle),
            NoOpAction.instance,
            true,
            NoOpCallback.instance,
            emptyList(),
            NoOpLongConsumer.instance
        )
    }
}
