/*
 * Shows a marketplace's logo as a 24 dp icon, the drawable chosen by passing the marketplace to
 * logoRes.
 */
package app.collection.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.market.Collection as Collection2
import icons.marketplaceLogo as logoRes

@Composable
fun LogoContent2(item: Collection2.MarketplaceData) {
    // Icon tints the painter with the current content colour by default, so the logo is drawn in
    // that one colour.
    Icon(
        painter = painterResource(logoRes(item.marketplace)),
        contentDescription = "Logo",
        Modifier.size(24.dp)
    )
}
