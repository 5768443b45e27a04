/*
 * Builds the app's default text styles once, when TypographyDefaults is first accessed, and
 * publishes them through a static composition local. Composables read them through current,
 * AppTheme.typography or the top-level LocalTypography, which all resolve to the same local, so a
 * provider higher in the tree can replace them for its subtree. With no provider, reads fall back
 * to the defaults built here.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TypographyDefaults {

    /**
     * run keeps the eighteen styles as locals and yields the finished Typography, evaluated once
     * at object initialisation.
     */
    private val defaultTypography: Typography = run {
        val title1 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 28.sp,
            lineHeight = 34.sp,
            letterSpacing = 0.36.sp
        )
        // Same 28sp size as title1 but a 28sp line height against title1's 34sp, so its lines sit
        // 6sp closer.
        val title2 = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 28.sp,
            lineHeight = 28.sp,
            letterSpacing = 0.38.sp
        )
        val title3 = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.38.sp
        )
        // Negative letter spacing pulls characters 0.41sp closer; bodyBold below repeats these
        // exact values.
        val headline = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            lineHeight = 22.sp,
            letterSpacing = (-0.41).sp
        )
        val headline4 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 34.sp,
            lineHeight = 40.sp,
            letterSpacing = 0.25.sp
        )
        // No letterSpacing is given, so TextStyle's own default applies.
        val headline5 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 24.sp,
            lineHeight = 28.sp
        )
        // Fractional line heights such as 23.44sp here, 18.75sp and 16.41sp are kept as given,
        // since sp accepts any Double.
        val headline6 = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            lineHeight = 23.44.sp,
            letterSpacing = 0.15.sp
        )
        val subheadlineBold = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            letterSpacing = (-0.24).sp
        )
        val subtitle1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 18.75.sp,
            letterSpacing = 0.15.sp
        )
        val subtitle2 = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            letterSpacing = 0.25.sp
        )
        // The widest letter spacing of the set, 1.5sp on a 10sp font.
        val overline = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp,
            lineHeight = 12.sp,
            letterSpacing = 1.5.sp
        )
        val body1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 22.sp,
            letterSpacing = 0.5.sp
        )
        val body2 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            letterSpacing = 0.25.sp
        )
        val button = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            lineHeight = 16.41.sp,
            letterSpacing = 1.25.sp
        )
        // Same weight, size, line height and spacing as headline; as separate values they can
        // diverge, and until then they compare equal.
        val bodyBold = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            lineHeight = 22.sp,
            letterSpacing = (-0.41).sp
        )
        // Matches body2 in weight, size and line height and differs only in letter spacing,
        // -0.08sp against 0.25sp.
        val footnote = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            letterSpacing = (-0.08).sp
        )
        val caption = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 14.sp,
            letterSpacing = 0.4.sp
        )
        val caption2 = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            lineHeight = 13.sp,
            letterSpacing = 0.06.sp
        )

        // Named arguments tie each style to its field, so reordering the Typography parameters
        // would not silently swap styles.
        Typography(
            title1 = title1,
            title2 = title2,
            title3 = title3,
            headline = headline,
            headline4 = headline4,
            headline5 = headline5,
            headline6 = headline6,
            subheadlineBold = subheadlineBold,
            subtitle1 = subtitle1,
            subtitle2 = subtitle2,
            overline = overline,
            body1 = body1,
            body2 = body2,
            button = button,
            bodyBold = bodyBold,
            footnote = footnote,
            caption = caption,
            caption2 = caption2
        )
    }

    /**
     * staticCompositionLocalOf does not track reads, so providing a different Typography
     * recomposes the whole content under that provider rather than only the readers.
     */
    val localTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { defaultTypography }

    /** The styles [localTypography] currently provides, for callers that read them here. */
    val current: Typography
        @Composable get() = localTypography.current
}

/** The one home of the typography local; callers import it as LocalTypography (or an alias). */
val LocalTypography: ProvidableCompositionLocal<Typography> get() = TypographyDefaults.localTypography
