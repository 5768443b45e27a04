/*
 * Draws a Material 3 button whose colours and clickability follow a ButtonState, with optional
 * leading content and a text label laid out in a row. The button's height in pixels is kept in
 * remembered state by onSizeChanged and read back to size a progress indicator drawn over it while
 * loading. Until the first measurement that height is 0, so the indicator starts at zero size.
 * Private ColorScheme extensions at the end give the colour entries used here.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.LocalTypography

/**
 * Button showing [text] with an optional leading [content].
 * In [ButtonState.LOADING] the label is hidden and a progress indicator is drawn over the button.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    shape: Shape = RoundedCornerShape(8),
    buttonState: ButtonState = ButtonState.ENABLED,
    state: ButtonState = buttonState,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = icon,
    switchState: SwitchStateProvider = TwoToneColors(
        MaterialTheme.colorScheme.onPrimary,
        MaterialTheme.colorScheme.onSurface,
    ),
) {
    // Measured button height, used to size the loading indicator
    var buttonHeight by remember { mutableStateOf(0) }
    Box {
        // Only the positional order container, content, disabled container, disabled content
        // applies here. LOADING and every other non-ENABLED state also disable the button, so
        // their disabled pair is what is drawn: primary with a transparent label while loading,
        // surfaceVariant with onSurface otherwise.
        val buttonColors = when (state) {
            ButtonState.ENABLED -> colors
            ButtonState.LOADING -> ButtonDefaults.buttonColors(
                MaterialTheme.colorScheme.r(),
                Color.Transparent,
                MaterialTheme.colorScheme.r(),
                Color.Transparent,
            )
            else -> ButtonDefaults.buttonColors(
                MaterialTheme.colorScheme.m().copy(alpha = 0.12f),
                MaterialTheme.colorScheme.m().copy(alpha = 0.38f),
                MaterialTheme.colorScheme.x(),
                MaterialTheme.colorScheme.n(),
            )
        }
        // An ENABLED state with enabled set to false still disables the button but keeps the
        // caller's colors, so their own disabled colours show.
        val isEnabled = state == ButtonState.ENABLED && enabled

        // The 48dp minimum sits after the caller's modifier, and onSizeChanged records the final
        // height that the loading indicator reads.
        Button(
            onClick = onClick,
            modifier = modifier
                .defaultMinSize(minHeight = 48.dp)
                .onSizeChanged { buttonHeight = it.height },
            enabled = isEnabled,
            shape = shape,
            colors = buttonColors,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While loading, the leading content is dropped but the label stays in place,
                // transparent, so the button keeps roughly its width.
                if (content != null && state != ButtonState.LOADING) {
                    // The content colour comes from switchState keyed on the enabled flag alone,
                    // not on state.
                    CompositionLocalProvider(LocalContentColor provides switchState.remember(enabled).value) {
                        // The cap is 18sp turned into dp, so it grows with font scale: 18dp at
                        // scale 1, 27dp at 1.5.
                        Box(
                            modifier = Modifier.sizeIn(maxHeight = with(LocalDensity.current) { 18.sp.toDp() }),
                        ) {
                            content()
                        }
                    }
                }
                Text(
                    text = text,
                    style = LocalTypography.current.button,
                )
            }
        }

        if (state == ButtonState.LOADING) {
            // Half the measured height: a 48dp button gives a 24dp indicator with a stroke of 24 ×
            // 0.085 ≈ 2.04dp.
            val indicatorSize = with(LocalDensity.current) { buttonHeight.toDp() } / 2
            // Drawn after the Button inside the same Box, so it sits on top of the button,
            // centred.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(indicatorSize)
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.i(),
                strokeWidth = indicatorSize * 0.085f,
            )
        }
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.i() = onPrimary
private fun androidx.compose.material3.ColorScheme.m() = onSurfaceVariant
private fun androidx.compose.material3.ColorScheme.n() = onSurface
private fun androidx.compose.material3.ColorScheme.r() = primary
private fun androidx.compose.material3.ColorScheme.x() = surfaceVariant
