/*
 * Declares the app's colour constants as Compose ARGB colours, then exposes them again under extra
 * names through getter-only properties that read the source constant on each access. Several
 * constants share a value with another, and two top-level values at the end pick colours for chip
 * labels and loading indicators.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each constant is created once, when the object is first accessed; the aliases below hold no
 * colour of their own.
 */
object AppColors {
    val BrandPrimary = Color(0xFFFF3388)
    val BrandSecondary = Color(0xFF5E5CE6)
    val BrandTertiary = Color(0xFF34C759)
    val AccentWarm = Color(0XFFFF3B30)
    val AccentCool = Color(0XFF409CFF)
    val AccentDeep = Color(0XFF26BBFF)
    val AlertOrange = Color(0XFFFF9500)
    val AlertAmber = Color(0XFFFF917E)
    val HighlightBright = Color(0XFFFFE5F0)
    val NeutralMid = Color(0XFF676B70)
    val SuccessGreen = Color(0XFF2081E2)
    val InfoBlue = Color(0XFF8247E5)
    val TextDark = Color(0XFF1D9BF0)
    val SurfaceLight = Color(0XFF5865F2)
    val DividerGray = Color(0XFFADADB4)
    /**
     * Same ARGB value as BrandTertiary but a separate constant, so editing one leaves the other
     * unchanged; NeutralMid and HighlightBrightVariant are paired the same way.
     */
    val BrandPrimaryVariant = Color(0XFF34C759)
    val AccentWarmVariant = Color(0XFFFF3B30)
    val ErrorRed = Color(0XFFFF3055)
    val White = Color(0xFFFFFFFF)
    val LightGray = Color(0xFFF2F2F7)
    val Black = Color(0xFF000000)
    val HighlightBrightVariant = Color(0XFF676B70)
    /**
     * Equal to Black, as whiteAlt is to White; AppTheme's fixed schemes read these second names in
     * some slots, so changing one alters only those slots.
     */
    val BlackVariant = Color(0xFF000000)
    val darkSurface = Color(0xFF0D0D08)
    val whiteAlt = Color(0xFFFFFFFF)
    val mutedText = Color(0xFF98948F)

    // The names callers use for the colours above.
    @get:JvmName("getBrandPrimaryAlias")
    val brandPrimary get() = BrandPrimary
    /**
     * Without the JvmName, brandSecondary's getter would compile to getBrandSecondary, the same
     * JVM name as BrandSecondary's getter, and the object would not compile; every renamed getter
     * in this block avoids that clash.
     */
    @get:JvmName("getBrandSecondaryAlias")
    val brandSecondary get() = BrandSecondary
    @get:JvmName("getBrandTertiaryAlias")
    val brandTertiary get() = BrandTertiary
    @get:JvmName("getAccentWarmAlias")
    val accentWarm get() = AccentWarm
    @get:JvmName("getAccentCoolAlias")
    val accentCool get() = AccentCool
    @get:JvmName("getAccentDeepAlias")
    val accentDeep get() = AccentDeep
    @get:JvmName("getAlertOrangeAlias")
    val alertOrange get() = AlertOrange
    @get:JvmName("getAlertAmberAlias")
    val alertAmber get() = AlertAmber
    @get:JvmName("getHighlightBrightAlias")
    val highlightBright get() = HighlightBright
    @get:JvmName("getNeutralMidAlias")
    val neutralMid get() = NeutralMid
    @get:JvmName("getSuccessGreenAlias")
    val successGreen get() = SuccessGreen
    @get:JvmName("getInfoBlueAlias")
    val infoBlue get() = InfoBlue
    @get:JvmName("getTextDarkAlias")
    val textDark get() = TextDark
    @get:JvmName("getSurfaceLightAlias")
    val surfaceLight get() = SurfaceLight
    @get:JvmName("getDividerGrayAlias")
    val dividerGray get() = DividerGray
    @get:JvmName("getBrandPrimaryVariantAlias")
    val brandPrimaryVariant get() = BrandPrimaryVariant
    @get:JvmName("getAccentWarmVariantAlias")
    val accentWarmVariant get() = AccentWarmVariant
    @get:JvmName("getErrorRedAlias")
    val errorRed get() = ErrorRed
    @get:JvmName("getWhiteAlias")
    val white get() = White
    @get:JvmName("getLightGrayAlias")
    val lightGray get() = LightGray
    @get:JvmName("getBlackAlias")
    val black get() = Black
    @get:JvmName("getHighlightBrightVariantAlias")
    val highlightBrightVariant get() = HighlightBrightVariant
    @get:JvmName("getBlackVariantAlias")
    val blackVariant get() = BlackVariant
    /**
     * These names do not differ from any constant only by the case of the first letter, so their
     * default getter names clash with nothing and need no JvmName.
     */
    val primary get() = BrandPrimary
    val Pink get() = BrandPrimary
    val Purple get() = BrandSecondary
    val Green get() = BrandTertiary
    val Red get() = AccentWarm
    val Blue get() = AccentCool
    val Orange get() = AlertOrange
    /**
     * positive and negative return the same constants as Green and Red, so each pair stays in
     * step.
     */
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
