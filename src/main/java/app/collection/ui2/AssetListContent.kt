/*
 * Renders an asset list entry through the same estimated value section as the card, passing the
 * item, the click handler and the modifier. The private wrapper only maps argument names onto the
 * section's parameters.
 */
package app.collection.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.asset.AssetListItem
import io.jallatra.asset.EstimatedValueSection

/**
 * A tap on the section invokes onAssetClick.
 */
@Composable
fun AssetListContent(
    assetState: AssetListItem,
    onAssetClick: () -> Unit,
    modifier: Modifier,
) {
    EstimatedValueSection(
        assetListItem = assetState,
        navigateToOrderScreen = onAssetClick,
        modifier = modifier,
    )
}

// The estimated value section, under the argument names used above.
@Composable
private fun EstimatedValueSection(assetListItem: AssetListItem, navigateToOrderScreen: () -> Unit, modifier: Modifier) =
    io.jallatra.asset.EstimatedValueSection(item = assetListItem, onClick = navigateToOrderScreen, modifier = modifier)
