/*
 * Wraps content in MaterialTheme with a colour scheme chosen by applyTheme, and keeps the
 * activity's status bar in line with the chosen mode. With dynamicColor set on API S or later, the
 * scheme is built from the system tonal palette, which q_2.n reads and the one-letter extension
 * getters map to single tones; otherwise one of two fixed schemes built from AppColors is used.
 * After each successful composition outside edit mode, a side effect makes the status bar
 * transparent and sets its icon appearance from darkTheme. The file-level suppression turns off
 * the compiler's visibility errors for references made here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.theme

import android.os.Build
import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import android.content.Context
import androidx.compose.material3.TonalPalette
import androidx.compose.material3.dynamicTonalPalette

// The system tonal palette and its tones, under the short names the dynamic branch uses.
private object q_2 {
    /**
     * Called only from the dynamic branch of applyTheme, behind its API S check.
     */
    fun n(context: Context) = dynamicTonalPalette(context)
}
/**
 * Each getter returns one tone; for example e is neutral10, which the dark branch uses for
 * background and surface and the light branch for onBackground and onSurface, so re-pointing a
 * letter shifts every slot that reads it.
 */
private val TonalPalette.a get() = neutral99
private val TonalPalette.b get() = neutral95
private val TonalPalette.c get() = neutral90
private val TonalPalette.d get() = neutral20
private val TonalPalette.e get() = neutral10
private val TonalPalette.f get() = neutralVariant90
private val TonalPalette.g get() = neutralVariant80
private val TonalPalette.h get() = neutralVariant60
private val TonalPalette.i get() = neutralVariant50
private val TonalPalette.j get() = neutralVariant30
private val TonalPalette.k get() = primary100
private val TonalPalette.l get() = primary90
private val TonalPalette.m get() = primary80
private val TonalPalette.n get() = primary40
private val TonalPalette.o get() = primary30
private val TonalPalette.p get() = primary20
private val TonalPalette.q get() = primary10
private val TonalPalette.r get() = secondary100
private val TonalPalette.s get() = secondary90
private val TonalPalette.t get() = secondary80
private val TonalPalette.u get() = secondary40
private val TonalPalette.v get() = secondary30
private val TonalPalette.w get() = secondary20
private val TonalPalette.x get() = secondary10
private val TonalPalette.y get() = tertiary100
private val TonalPalette.z get() = tertiary90
/**
 * The JvmName is needed because A's getter would otherwise compile to getA, the same JVM name as
 * the getter of a, both being top-level extensions on TonalPalette here; B to E need it for the
 * same reason.
 */
@get:JvmName("getAUpper")
private val TonalPalette.A get() = tertiary80
@get:JvmName("getBUpper")
private val TonalPalette.B get() = tertiary40
@get:JvmName("getCUpper")
private val TonalPalette.C get() = tertiary30
@get:JvmName("getDUpper")
private val TonalPalette.D get() = tertiary20
@get:JvmName("getEUpper")
private val TonalPalette.E get() = tertiary10

/**
 * Callers reach the theme through applyTheme or invoke, and read text styles through typography.
 */
object AppTheme {

    /**
     * Built with darkColorScheme, the builder the dynamic branch uses when darkTheme is true; keep that
     * pairing if either side changes.
     */
    private val lightColors = darkColorScheme(
        primary = AppColors.BrandPrimary,
        onPrimary = Color.White,
        primaryContainer = AppColors.BrandPrimary,
        onPrimaryContainer = Color.White,
        inversePrimary = AppColors.BrandPrimary,
        secondary = AppColors.BrandSecondary,
        background = AppColors.BlackVariant,
        onBackground = AppColors.whiteAlt,
        surface = AppColors.BlackVariant,
        onSurface = AppColors.whiteAlt,
        surfaceVariant = AppColors.darkSurface,
        onSurfaceVariant = AppColors.mutedText,
        inverseOnSurface = AppColors.Black,
        outlineVariant = AppColors.darkSurface
    )

    /**
     * Built with lightColorScheme, matching the dynamic branch when darkTheme is false.
     */
    private val darkColors = lightColorScheme(
        primary = AppColors.BrandPrimary,
        onPrimary = Color.White,
        primaryContainer = AppColors.BrandPrimary,
        onPrimaryContainer = Color.White,
        inversePrimary = AppColors.BrandPrimary,
        secondary = AppColors.BrandSecondary,
        background = AppColors.White,
        onBackground = AppColors.Black,
        surface = AppColors.White,
        onSurface = AppColors.Black,
        surfaceVariant = AppColors.LightGray,
        onSurfaceVariant = AppColors.HighlightBrightVariant,
        inverseOnSurface = AppColors.whiteAlt,
        outlineVariant = AppColors.LightGray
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
        // dynamicColor has no effect below API S: with dynamicColor true on API 30 the condition
        // fails and the fixed schemes in the else branch are used.
        val myColors = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val context = LocalContext.current
            // System-provided colors for dynamic theming
            val palette = q_2.n(context)
            // In the dark branch the accent roles take the 80 tones and their on-colours the 20
            // tones (primary is m, primary80; onPrimary is p, primary20); the light branch below
            // uses the 40 and 100 tones instead (n and k).
            if (darkTheme) darkColorScheme(
                primary = palette.m,
                onPrimary = palette.p,
                primaryContainer = palette.o,
                onPrimaryContainer = palette.l,
                inversePrimary = palette.n,
                secondary = palette.t,
                onSecondary = palette.w,
                secondaryContainer = palette.v,
                onSecondaryContainer = palette.s,
                tertiary = palette.A,
                onTertiary = palette.D,
                tertiaryContainer = palette.C,
                onTertiaryContainer = palette.z,
                background = palette.e,
                onBackground = palette.c,
                surface = palette.e,
                onSurface = palette.c,
                surfaceVariant = palette.j,
                onSurfaceVariant = palette.g,
                inverseSurface = palette.c,
                inverseOnSurface = palette.d,
                outline = palette.h
            ) else lightColorScheme(
                primary = palette.n,
                onPrimary = palette.k,
                primaryContainer = palette.l,
                onPrimaryContainer = palette.q,
                inversePrimary = palette.m,
                secondary = palette.u,
                onSecondary = palette.r,
                secondaryContainer = palette.s,
                onSecondaryContainer = palette.x,
                tertiary = palette.B,
                onTertiary = palette.y,
                tertiaryContainer = palette.z,
                onTertiaryContainer = palette.E,
                background = palette.a,
                onBackground = palette.e,
                surface = palette.a,
                onSurface = palette.e,
                surfaceVariant = palette.f,
                onSurfaceVariant = palette.j,
                inverseSurface = palette.d,
                inverseOnSurface = palette.b,
                outline = palette.i
            )
        } else {
            if (darkTheme) lightColors else darkColors
        }

        val view = LocalView.current
        // isInEditMode is true when a layout preview tool draws the view; there the status bar
        // work is skipped and only MaterialTheme runs.
        if (!view.isInEditMode) {
            // SideEffect runs after every successful composition of this function, so a change of
            // darkTheme reaches the window on the next recomposition.
            SideEffect {
                val activityContext =
                    view.context as? Activity
                // When the view's context is not an activity, the safe calls leave the status bar untouched and
                // the icon update below is skipped.
                val window = activityContext?.window
                window?.statusBarColor = Color.Transparent.toArgb()

                // A light theme sets the light status bar appearance, which makes the system draw
                // dark icons on the transparent bar; darkTheme true clears it.
                if (window != null) {
                    // From API R the controller is built on the window's decor view; below that on
                    // the composing view, and the O branch and the fallback build it the same way.
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowInsetsControllerCompat(
                            window, window.decorView
                        )

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowInsetsControllerCompat(
                            window, view
                        )

                        else -> WindowInsetsControllerCompat(window, view)
                    }.isAppearanceLightStatusBars = !darkTheme
                }
            }
        }
        // Only colorScheme is passed, so Material's default typography and shapes apply; the app's
        // own text styles come from AppTheme.typography.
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
        /**
         * Outside any provider of the local, this yields the defaults built in TypographyDefaults.
         */
        @Composable get() = TypographyDefaults.localTypography.current
}
