package ui.theme

import android.os.Build
import androidx.activity.q_2
import androidx.activity.s_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.ui.AppContextUtils
import c4.a_2
import d1.d0_2
import l0.n0_2
import l0.t1_2
import viewparent.q1_2
import n0.y0_2

object AppTheme {

    /**
     * Built with n0_2.c, the builder the dynamic branch uses when darkTheme is true; keep that
     * pairing if either side changes.
     */
    private val lightColors = n0_2.c(
        primary = AppColors.BrandPrimary,
        onPrimary = d0_2.e,
        primaryContainer = AppColors.BrandPrimary,
        onPrimaryContainer = d0_2.e,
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
     * Built with n0_2.e, matching the dynamic branch when darkTheme is false.
     */
    private val darkColors = n0_2.e(
        primary = AppColors.BrandPrimary,
        onPrimary = d0_2.e,
        primaryContainer = AppColors.BrandPrimary,
        onPrimaryContainer = d0_2.e,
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
     * darkTheme defaults to s_2.F() at each call. dynamicColor defaults to false, so callers that
     * omit it always get a fixed scheme.
     */
    @Composable
    fun applyTheme(
        darkTheme: Boolean = s_2.F(),
        dynamicColor: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        // Dynamic colors need both the flag and API 31 (S) or newer; otherwise a fixed scheme is
        // used.
        val myColors = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Read only inside this branch, so the other paths never touch LocalContext.
            val context = LocalContext.current
            // System-provided colors for dynamic theming
            val palette = q_2.n(context)
            if (darkTheme) n0_2.c(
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
            ) else n0_2.e(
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
        // Skipped in edit mode, where the view runs in a layout preview rather than a live
        // activity.
        if (!view.isInEditMode) {
            y0_2.f {
                val activityContext =
                    AppContextUtils.getActivity(view.context)
                // When getActivity returns null, the safe calls leave the status bar untouched and
                // the icon update below is skipped.
                val window = activityContext?.window
                window?.statusBarColor = a_2.Z(d0_2.i)

                if (window != null) {
                    when {
                        // Branch order matters: when takes the first match, so the R check must
                        // come before O, or API 30+ devices would take the O path.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> q1_2.d_2(
                            window
                        )

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> q1_2.c_2(
                            view, window
                        )

                        else -> q1_2.b_2(view, window)
                    }.d(!darkTheme)
                }
            }
        }
        t1_2.a(
            colorScheme = myColors,
            content = content
        )
    }
}
