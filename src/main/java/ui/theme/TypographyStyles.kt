package ui.theme

import y1.z_2

/**
 * Eighteen required styles with no defaults; adding a field means updating TypographyDefaults too.
 */
data class Typography(
    val title1: z_2,
    val title2: z_2,
    val title3: z_2,
    val headline: z_2,
    val headline4: z_2,
    val headline5: z_2,
    val headline6: z_2,
    val subheadlineBold: z_2,
    val subtitle1: z_2,
    val subtitle2: z_2,
    val overline: z_2,
    val body1: z_2,
    val body2: z_2,
    val button: z_2,
    val bodyBold: z_2,
    val footnote: z_2,
    val caption: z_2,
    val caption2: z_2
)
