/*
 * Renders one collection tile as a square, rounded-corner box that holds the asset's media, picked
 * by its Media subtype, with an optional rarity badge over the bottom. Every media branch shares
 * one modifier that fills the box and forwards taps to onClick. One placeholder painter serves for
 * a missing URL and for images that are loading or fail.
 */
package io.jallatra.collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import asset.Asset
import asset.Media
import io.jallatra.R
import io.jallatra.ui.widget.CoilImage
import io.jallatra.ui.widget.HtmlImage
import io.jallatra.ui.widget.RankBadge
import io.jallatra.ui.widget.VideoPlayer

@Composable
fun AssetView(
    asset: Asset,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val media = asset.media

    // Tiles are square and at least 165dp wide, and their content is clipped to 8dp rounded corners.
    Box(
        modifier = modifier.sizeIn(minWidth = 165.dp).aspectRatio(1f).clip(RoundedCornerShape(8.dp))
    ) {
        val mediaModifier = Modifier.matchParentSize().clickable(onClick = onClick)
        val placeholder = painterResource(R.drawable.collection_asset_placeholder)
        val mediaUrl = media?.url

        // A null media and a media without a URL both land here, so the tile still shows the
        // placeholder and stays clickable.
        if (mediaUrl == null) {
            // Show placeholder image if there is no media URL.
            CoilImage(
                url = null,
                modifier = mediaModifier,
                fallback = placeholder,
                contentScale = ContentScale.Crop
            )
        } else {
            // Media is non-null here because its URL was. Any subtype other than Image, Video or
            // Svg falls to else, which leaves only the badge and no clickable area.
            when (media) {
                is Media.Image -> CoilImage(
                    url = mediaUrl,
                    modifier = mediaModifier,
                    placeholder = placeholder,
                    error = placeholder,
                    contentScale = ContentScale.Crop
                )
                is Media.Video -> VideoPlayer(mediaUrl, mediaModifier, 4, true, useController = false)
                is Media.Svg -> Box(Modifier.matchParentSize()) {
                    // HtmlImage is drawn first, so the clickable Box declared after it sits on top
                    // and receives the taps.
                    HtmlImage(url = mediaUrl)
                    // Overlay that takes the clicks above the image
                    Box(mediaModifier)
                }
                else -> {
                    // Nothing is shown for other media types.
                }
            }
        }

        // The badge is declared after the media so it draws above it, inset 8dp from the bottom
        // edge.
        val rarity = asset.rarityRank
        if (rarity != null) {
            RankBadge(rarity, Modifier.padding(8.dp).align(Alignment.BottomCenter))
        }
    }
}
