package ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

object AppTheme {

    /**
     * Built with darkColorScheme, the builder the dynamic branch uses when darkTheme is true; keep that
     * pairing if either side changes.
     */
    private val lightColors = darkColorScheme(
        primary = AppColors.brandPrimary,
        onPrimary = Color.White,
        primaryContainer = AppColors.brandPrimary,
        onPrimaryContainer = Color.White,
        inversePrimary = AppColors.brandPrimary,
        secondary = AppColors.brandSecondary,
        background = AppColors.blackVariant,
        onBackground = AppColors.whiteAlt,
        surface = AppColors.blackVariant,
        onSurface = AppColors.whiteAlt,
        surfaceVariant = AppColors.darkSurface,
        onSurfaceVariant = AppColors.mutedText,
        inverseOnSurface = AppColors.black,
        outlineVariant = AppColors.darkSurface
    )

    /**
     * Built with lightColorScheme, matching the dynamic branch when darkTheme is false.
     */
    private val darkColors = lightColorScheme(
        primary = AppColors.brandPrimary,
        onPrimary = Color.White,
        primaryContainer = AppColors.brandPrimary,
        onPrimaryContainer = Color.White,
        inversePrimary = AppColors.brandPrimary,
        secondary = AppColors.brandSecondary,
        background = AppColors.white,
        onBackground = AppColors.black,
        surface = AppColors.white,
        onSurface = AppColors.black,
        surfaceVariant = AppColors.lightGray,
        onSurfaceVariant = AppColors.highlightBrightVariant,
        inverseOnSurface = AppColors.whiteAlt,
        outlineVariant = AppColors.lightGray
    )

    /**
     * darkTheme defaults to isSystemInDarkTheme() at each call. dynamicColor defaults to false, so callers that
     * omit it always get a fixed scheme.
     */
    @Composable
    fun applyTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        dynamicColor: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        // Dynamic colors need both the flag and API 31 (S) or newer; otherwise a fixed scheme is
        // used.
        val myColors = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Read only inside this branch, so the other paths never touch LocalContext.
            val context = LocalContext.current
            // System-provided colors for dynamic theming
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        } else {
            if (darkTheme) lightColors else darkColors
        }

        val view = LocalView.current
        // Skipped in edit mode, where the view runs in a layout preview rather than a live
        // activity.
        if (!view.isInEditMode) {
            SideEffect {
                val activityContext =
                    view.context as? Activity
                // When the view's context is not an activity, the safe calls leave the status bar untouched and
                // the icon update below is skipped.
                val window = activityContext?.window
                window?.statusBarColor = Color.Transparent.toArgb()

                if (window != null) {
                    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
                }
            }
        }
        MaterialTheme(
            colorScheme = myColors,
            content = content
        )
    }

    /** Lets callers write `AppTheme { ... }` for [applyTheme]. */
    @Composable
    operator fun invoke(
        darkTheme: Boolean = isSystemInDarkTheme(),
        dynamicColor: Boolean = false,
        content: @Composable () -> Unit,
    ) = applyTheme(darkTheme, dynamicColor, content)

    /** The app's text styles, as provided by [TypographyDefaults.localTypography]. */
    val typography: Typography
        @Composable get() = TypographyDefaults.localTypography.current
}
