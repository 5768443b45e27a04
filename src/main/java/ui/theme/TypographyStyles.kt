package ui.theme

import androidx.compose.ui.text.TextStyle as z_2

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
) {
    // Other names callers use for the styles above.
    val title: z_2 get() = title3
    val titleStyle: z_2 get() = title3
    val heading1: z_2 get() = title1
    val heading2: z_2 get() = title2
    val heading3: z_2 get() = title3
    val headlineLarge: z_2 get() = title1
    val headlineSmall: z_2 get() = title3
    val titleMedium: z_2 get() = headline
    val titleSmall: z_2 get() = subheadlineBold
    val subtitle: z_2 get() = subtitle1
    val body: z_2 get() = body1
    val bodyStyle: z_2 get() = body2
    val bodyLarge: z_2 get() = body1
    val bodyMedium: z_2 get() = body2
    val label: z_2 get() = footnote
    val average: z_2 get() = caption
    val primaryValue: z_2 get() = headline4
    val secondaryValue: z_2 get() = body2
    val changeValue: z_2 get() = subheadlineBold
}
