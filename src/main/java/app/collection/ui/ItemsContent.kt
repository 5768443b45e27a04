package app.collection.ui

import androidx.compose.runtime.Composable
import asset.Asset
import io.jallatra.collection.AssetView

/** One asset tile of the assets tab; a tap hands back the asset. */
@Composable
fun ItemsContent(asset: Asset, onItemClick: (Asset) -> Unit) {
    AssetView(asset = asset, onClick = { onItemClick(asset) })
}
