package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Several entries repeat another's value (brandPrimaryVariant and brandTertiary, blackVariant and
 * black, whiteAlt and white); each is a separate literal, so editing one leaves its twin
 * unchanged.
 */
object AppColors {
    val brandPrimary = Color(0xFFFF3388)
    val brandSecondary = Color(0xFF5E5CE6)
    val brandTertiary = Color(0xFF34C759)
    val accentWarm = Color(0XFFFF3B30)
    val accentCool = Color(0XFF409CFF)
    val accentDeep = Color(0XFF26BBFF)
    val alertOrange = Color(0XFFFF9500)
    val alertAmber = Color(0XFFFF917E)
    val highlightBright = Color(0XFFFFE5F0)
    val neutralMid = Color(0XFF676B70)
    val successGreen = Color(0XFF2081E2)
    val infoBlue = Color(0XFF8247E5)
    val textDark = Color(0XFF1D9BF0)
    val surfaceLight = Color(0XFF5865F2)
    val dividerGray = Color(0XFFADADB4)
    val brandPrimaryVariant = Color(0XFF34C759)
    val accentWarmVariant = Color(0XFFFF3B30)
    val errorRed = Color(0XFFFF3055)
    val white = Color(0xFFFFFFFF)
    val lightGray = Color(0xFFF2F2F7)
    val black = Color(0xFF000000)
    val highlightBrightVariant = Color(0XFF676B70)
    val blackVariant = Color(0xFF000000)
    val darkSurface = Color(0xFF0D0D08)
    val whiteAlt = Color(0xFFFFFFFF)
    val mutedText = Color(0xFF98948F)

    // Names some callers use for the colours above.
    val primary = brandPrimary
    val Pink = brandPrimary
    val Purple = brandSecondary
    val Green = brandTertiary
    val Red = accentWarm
    val Blue = accentCool
    val Orange = alertOrange
    val positive = brandTertiary
    val negative = accentWarm
    val onLight = black
    val onDark = white
    val cardBackground = darkSurface
}

/** Label colour of a selected chip, drawn on its white container. */
val SelectedChipLabelColor = AppColors.black

/** Colour of the small progress indicators shown while a list loads more. */
val ProgressColor = AppColors.brandPrimary
