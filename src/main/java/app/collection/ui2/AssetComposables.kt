/*
 * Two small composables: a fixed 16 dp vertical gap, and the ic_opensea drawable drawn white with
 * a spoken description.
 */
package app.collection.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

@Composable
fun SpacerItemContent() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun OpenSeaButtonContent() {
    // ColorFilter.tint blends with SrcIn by default, so the icon keeps its shape but every visible
    // pixel turns white.
    Image(
        painterResource(R.drawable.ic_opensea),
        contentDescription = "View on OpenSea",
        colorFilter = ColorFilter.tint(Color.White)
    )
}
