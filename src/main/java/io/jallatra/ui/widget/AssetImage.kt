package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.jallatra.R

/**
 * Displays an asset thumbnail, selecting the renderer by the media type of the URL.
 * SVG assets are rendered with [HtmlImage], while all other formats are
 * delegated to [CoilImage].
 */
@Composable
fun AssetImage(
  url: String?,
  modifier: Modifier = Modifier,
) {
  val normalizedUrl = url
  // The match is case-sensitive and sees query strings, so ".SVG", "a.svg?v=1" and null all go to
  // CoilImage.
  if (normalizedUrl?.endsWith(".svg") == true) {
    HtmlImage(
      url = normalizedUrl,
      modifier = modifier,
    )
  } else {
    CoilImage(
      url = normalizedUrl,
      modifier = modifier,
      contentDescription = "Asset image",
      error = painterResource(R.drawable.collection_asset_placeholder),
    )
  }
}
