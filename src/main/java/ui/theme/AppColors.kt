package ui.theme

import c4.a_2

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
}
