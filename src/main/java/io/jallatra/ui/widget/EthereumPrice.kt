/*
 * Shows a price string in a row beside an icon, and FormattedPrice turns a nullable Double into
 * that string before delegating to EthereumPrice. When iconSize is positive, the icon is sized
 * from the text's own measured height, so composition runs twice: the first pass measures the
 * text, and the stored height then triggers a recomposition that sizes the icon. toColor maps a
 * chain network to the color passed along as text color.
 */
package io.jallatra.ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import io.jallatra.R
import app.chain.ChainNetwork
import ui.theme.AppColors
import ui.theme.LocalTypography as LocalAppTypography
import java.text.DecimalFormat

@Composable
fun EthereumPrice(
    price: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTypography.current.body,
    color: Color = Color.Unspecified,
    tint: Color? = Color.Unspecified,
    iconSize: Float = 0f,
    suffix: String? = null,
    @DrawableRes iconRes: Int = R.drawable.ic_ethereum
) {
    // Holds the text's last laid-out height in pixels. It starts at 0, and onTextLayout updates
    // it, which recomposes the row with the real height.
    val textHeight = remember { mutableStateOf(0) }
    // An unspecified tint falls back to the text color, then to the content color
    val iconTint = tint?.let {
        // A null tint skips this block entirely, so no color filter is applied and the drawable
        // keeps its own colors.
        when {
            it != Color.Unspecified -> it
            color != Color.Unspecified -> color
            else -> LocalContentColor.current
        }
    }
    // iconSize is a multiplier of the text height, not a dp value. Zero or a negative value leaves
    // the icon at its intrinsic size with Fit scaling.
    val shouldShowIcon = iconSize > 0
    // While no height has been reported and an icon is wanted, the price is blanked so it is not
    // drawn next to a zero-sized icon.
    val shouldHideContent = textHeight.value == 0 && shouldShowIcon

    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = if (shouldShowIcon) {
                // For example, a 40 px text height at density 2 gives 20.dp, and an iconSize of
                // 1.5 makes a 30.dp square icon.
                Modifier.size(with(LocalDensity.current) { textHeight.value.toDp() } * iconSize)
            } else Modifier,
            contentScale = if (shouldShowIcon) ContentScale.FillHeight else ContentScale.Fit,
            painter = painterResource(iconRes),
            colorFilter = iconTint?.let { ColorFilter.tint(it) },
            contentDescription = "Ethereum",
        )

        // The suffix is appended with no separator.
        Text(
            text = if (shouldHideContent) "" else price + (suffix ?: ""),
            color = color,
            onTextLayout = {
                textHeight.value = it.size.height
            },
            style = style,
        )
    }
}

@Composable
fun FormattedPrice(
    price: Double?,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTypography.current.body,
    color: Color = Color.Unspecified,
    tint: Color? = Color.Unspecified,
    iconSize: Float = 0f,
    decimals: Int? = null,
    suffix: String? = null,
    @DrawableRes iconRes: Int = R.drawable.ic_ethereum
) {
    val formattedPrice = price?.let {
        val formatter = DecimalFormat()
        formatter.minimumFractionDigits = 2
        // With no decimals given, values below 1.0 keep up to three fraction digits and others
        // keep two: 0.1234 becomes "0.123" and 12.5 becomes "12.50". A decimals value below 2 also
        // lowers the minimum, following DecimalFormat's rule. Separators follow the default
        // locale.
        formatter.maximumFractionDigits =
            decimals ?: (if (price < 1.0) 3 else 2)

        formatter.format(it)
    }

    EthereumPrice(
        price = formattedPrice ?: "\u2013",
        modifier = modifier,
        style = style,
        color = color,
        tint = tint,
        iconSize = iconSize,
        suffix = suffix,
        iconRes = iconRes
    )
}

/**
 * Ethereum returns Unspecified, which EthereumPrice treats as falling back to the content color.
 */
fun ChainNetwork.toColor() = when (this) {
    ChainNetwork.ETHEREUM -> Color.Unspecified
    ChainNetwork.POLYGON -> AppColors.infoBlue
}
