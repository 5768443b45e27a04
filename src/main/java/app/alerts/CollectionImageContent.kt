/*
 * Shows a collection's image, loaded from its URL, as a 48 dp square with rounded corners and a
 * placeholder drawable.
 */
package app.alerts

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.CoilImage

@Composable
internal fun CollectionImageContent(
  imageUrl: String
) {
  CoilImage(
    url = imageUrl,
    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12)),
    contentDescription = "Collection image",
    placeholder = painterResource(R.drawable.ic_collection_placeholder)
  )
}
