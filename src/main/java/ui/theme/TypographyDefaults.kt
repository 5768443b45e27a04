package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal as i3_2
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle as z_2
import androidx.compose.ui.text.font.FontWeight as p_2
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TypographyDefaults {

    /**
     * Built once when the object initializes; every style below feeds the single Typography
     * returned by this block.
     */
    private val defaultTypography: Typography = run {
        val title1 = z_2(
            fontWeight = p_2.E,
            fontSize = e_2.k(28),
            lineHeight = e_2.k(34),
            letterSpacing = e_2.j(0.36)
        )
        // Line height equals font size (28/28), tighter than title1's 34 on the same size.
        val title2 = z_2(
            fontWeight = p_2.C,
            fontSize = e_2.k(28),
            lineHeight = e_2.k(28),
            letterSpacing = e_2.j(0.38)
        )
        val title3 = z_2(
            fontWeight = p_2.D,
            fontSize = e_2.k(20),
            lineHeight = e_2.k(24),
            letterSpacing = e_2.j(0.38)
        )
        val headline = z_2(
            fontWeight = p_2.D,
            fontSize = e_2.k(16),
            lineHeight = e_2.k(22),
            letterSpacing = e_2.j(-0.41)
        )
        val headline4 = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(34),
            lineHeight = e_2.k(40),
            letterSpacing = e_2.j(0.25)
        )
        // No letterSpacing is given, so z_2's own default applies.
        val headline5 = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(24),
            lineHeight = e_2.k(28)
        )
        // 23.44 is 20 × 1.172. subtitle1 (16 × 1.172 ≈ 18.75) and button (14 × 1.172 ≈ 16.41) keep
        // the same ratio, so adjust them together.
        val headline6 = z_2(
            fontWeight = p_2.C,
            fontSize = e_2.k(20),
            lineHeight = e_2.j(23.44),
            letterSpacing = e_2.j(0.15)
        )
        val subheadlineBold = z_2(
            fontWeight = p_2.D,
            fontSize = e_2.k(14),
            lineHeight = e_2.k(20),
            letterSpacing = e_2.j(-0.24)
        )
        val subtitle1 = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(16),
            lineHeight = e_2.j(18.75),
            letterSpacing = e_2.j(0.15)
        )
        val subtitle2 = z_2(
            fontWeight = p_2.C,
            fontSize = e_2.k(14),
            lineHeight = e_2.k(18),
            letterSpacing = e_2.j(0.25)
        )
        // Smallest size here (10) with the widest letter spacing (1.5).
        val overline = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(10),
            lineHeight = e_2.k(12),
            letterSpacing = e_2.j(1.5)
        )
        val body1 = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(16),
            lineHeight = e_2.k(22),
            letterSpacing = e_2.j(0.5)
        )
        val body2 = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(14),
            lineHeight = e_2.k(18),
            letterSpacing = e_2.j(0.25)
        )
        val button = z_2(
            fontWeight = p_2.C,
            fontSize = e_2.k(14),
            lineHeight = e_2.j(16.41),
            letterSpacing = e_2.j(1.25)
        )
        val bodyBold = z_2(
            fontWeight = p_2.D,
            fontSize = e_2.k(16),
            lineHeight = e_2.k(22),
            letterSpacing = e_2.j(-0.41)
        )
        val footnote = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(14),
            lineHeight = e_2.k(18),
            letterSpacing = e_2.j(-0.08)
        )
        val caption = z_2(
            fontWeight = p_2.B,
            fontSize = e_2.k(12),
            lineHeight = e_2.k(14),
            letterSpacing = e_2.j(0.4)
        )
        val caption2 = z_2(
            fontWeight = p_2.D,
            fontSize = e_2.k(12),
            lineHeight = e_2.k(13),
            letterSpacing = e_2.j(0.06)
        )

        // Named arguments, so the order here need not match the declaration in Typography.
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
     * The factory hands back the prebuilt defaultTypography instead of constructing a new one.
     */
    val localTypography: i3_2<Typography> = m0_2.d { defaultTypography }

    /** The styles [localTypography] currently provides, for callers that read them here. */
    val current: Typography
        @Composable get() = localTypography.current
}

/** The one home of the typography local; callers import it as LocalTypography (or an alias). */
val LocalTypography: i3_2<Typography> get() = TypographyDefaults.localTypography
