/*
 * Shows a horizontally centred column with an icon, an optional title and an optional subtitle.
 * The icon is always drawn. The title and subtitle each appear only when non-null, so passing null
 * removes that row and its spacing. Text styles come from the app typography composition local,
 * and the subtitle is centre-aligned in the onSurface colour.
 */
package io.jallatra.ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.LocalTypography as LocalAppTypography

@Composable
fun InfoText(
    @DrawableRes iconRes: Int,
    title: String?,
    subtitle: String?

) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no content description, screen readers treat the icon as decorative; its 12 dp
        // bottom padding separates it from the text below.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        // A null title drops both the text and its 12 dp bottom padding, so the subtitle sits
        // directly under the icon.
        title?.let {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 12.dp),
                style = LocalAppTypography.current.titleStyle
            )

        }
        subtitle?.let {
            Text(
                text = subtitle,
                color = MaterialTheme.colors.n(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyStyle,
            )
        }
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.n() = onSurface
