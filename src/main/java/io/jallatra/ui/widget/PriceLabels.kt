package io.jallatra.ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import io.jallatra.R
import ui.theme.LocalTypography as LocalAppTypography

/**
 * An ETH amount with its currency icon: [FormattedPrice] under the names the portfolio uses. A
 * null [iconTint] keeps the icon's own colours; [label] is the icon.
 */
@Composable
fun EthereumPrice(
    amount: Double?,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTypography.current.body,
    iconTint: Color? = Color.Unspecified,
    suffix: String? = null,
    @DrawableRes label: Int = R.drawable.ic_ethereum
) {
    FormattedPrice(price = amount, modifier = modifier, style = style, tint = iconTint, suffix = suffix, iconRes = label)
}

/**
 * An already formatted ETH price with its icon: [EthereumPrice] under the names the portfolio
 * uses.
 */
@Composable
fun FormattedPrice(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTypography.current.body,
    color: Color = Color.Unspecified,
    iconTint: Color? = Color.Unspecified
) {
    EthereumPrice(price = text, modifier = modifier, style = style, color = color, tint = iconTint)
}
