/*
 * Holds the eighteen named text styles as a data class, so equals, hashCode, copy and toString
 * cover only those constructor fields. The alias getters below store nothing: each returns one of
 * the fields on every read.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

data class Typography(
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val headline: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val subheadlineBold: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val overline: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val bodyBold: TextStyle,
    val footnote: TextStyle,
    val caption: TextStyle,
    val caption2: TextStyle
) {
    // Other names callers use for the styles above.
    val title: TextStyle get() = title3
    val titleStyle: TextStyle get() = title3
    val heading1: TextStyle get() = title1
    val heading2: TextStyle get() = title2
    val heading3: TextStyle get() = title3
    /**
     * Aliases follow copy: copy(title1 = x) makes heading1 and headlineLarge return x as well.
     */
    val headlineLarge: TextStyle get() = title1
    val headlineSmall: TextStyle get() = title3
    val titleMedium: TextStyle get() = headline
    val titleSmall: TextStyle get() = subheadlineBold
    val subtitle: TextStyle get() = subtitle1
    val body: TextStyle get() = body1
    val bodyStyle: TextStyle get() = body2
    val bodyLarge: TextStyle get() = body1
    val bodyMedium: TextStyle get() = body2
    val label: TextStyle get() = footnote
    val average: TextStyle get() = caption
    val primaryValue: TextStyle get() = headline4
    val secondaryValue: TextStyle get() = body2
    val changeValue: TextStyle get() = subheadlineBold
}
