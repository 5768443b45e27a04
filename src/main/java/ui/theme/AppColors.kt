package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Several entries repeat another's value (BrandPrimaryVariant and BrandTertiary, BlackVariant and
 * Black, whiteAlt and White); each is a separate literal, so editing one leaves its twin
 * unchanged.
 */
object AppColors {
    val BrandPrimary = a_2.j(0xFFFF3388)
    val BrandSecondary = a_2.j(0xFF5E5CE6)
    val BrandTertiary = a_2.j(0xFF34C759)
    val AccentWarm = a_2.j(0XFFFF3B30)
    val AccentCool = a_2.j(0XFF409CFF)
    val AccentDeep = a_2.j(0XFF26BBFF)
    val AlertOrange = a_2.j(0XFFFF9500)
    val AlertAmber = a_2.j(0XFFFF917E)
    val HighlightBright = a_2.j(0XFFFFE5F0)
    val NeutralMid = a_2.j(0XFF676B70)
    val SuccessGreen = a_2.j(0XFF2081E2)
    val InfoBlue = a_2.j(0XFF8247E5)
    val TextDark = a_2.j(0XFF1D9BF0)
    val SurfaceLight = a_2.j(0XFF5865F2)
    val DividerGray = a_2.j(0XFFADADB4)
    val BrandPrimaryVariant = a_2.j(0XFF34C759)
    val AccentWarmVariant = a_2.j(0XFFFF3B30)
    val ErrorRed = a_2.j(0XFFFF3055)
    val White = a_2.j(0xFFFFFFFF)
    val LightGray = a_2.j(0xFFF2F2F7)
    val Black = a_2.j(0xFF000000)
    val HighlightBrightVariant = a_2.j(0XFF676B70)
    val BlackVariant = a_2.j(0xFF000000)
    val darkSurface = a_2.j(0xFF0D0D08)
    val whiteAlt = a_2.j(0xFFFFFFFF)
    val mutedText = a_2.j(0xFF98948F)

    // The names callers use for the colours above.
    val brandPrimary get() = BrandPrimary
    val brandSecondary get() = BrandSecondary
    val brandTertiary get() = BrandTertiary
    val accentWarm get() = AccentWarm
    val accentCool get() = AccentCool
    val accentDeep get() = AccentDeep
    val alertOrange get() = AlertOrange
    val alertAmber get() = AlertAmber
    val highlightBright get() = HighlightBright
    val neutralMid get() = NeutralMid
    val successGreen get() = SuccessGreen
    val infoBlue get() = InfoBlue
    val textDark get() = TextDark
    val surfaceLight get() = SurfaceLight
    val dividerGray get() = DividerGray
    val brandPrimaryVariant get() = BrandPrimaryVariant
    val accentWarmVariant get() = AccentWarmVariant
    val errorRed get() = ErrorRed
    val white get() = White
    val lightGray get() = LightGray
    val black get() = Black
    val highlightBrightVariant get() = HighlightBrightVariant
    val blackVariant get() = BlackVariant
    val primary get() = BrandPrimary
    val Pink get() = BrandPrimary
    val Purple get() = BrandSecondary
    val Green get() = BrandTertiary
    val Red get() = AccentWarm
    val Blue get() = AccentCool
    val Orange get() = AlertOrange
    val positive get() = BrandTertiary
    val negative get() = AccentWarm
    val onLight get() = Black
    val onDark get() = White
    val cardBackground get() = darkSurface
}

/** Label colour of a selected chip, drawn on its white container. */
val SelectedChipLabelColor = AppColors.Black

/** Colour of the small progress indicators shown while a list loads more. */
val ProgressColor = AppColors.BrandPrimary
