/*
 * Wraps an image URL in a callable object; invoking it during composition draws the image through
 * CoilImage as a 48dp square with 12dp rounded corners, using the collection placeholder drawable
 * as its placeholder.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import io.jallatra.R

class CollectionImageContent(
    private val url: String
) {

    @Composable
    operator fun invoke() {
        CoilImage(
            url = url,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentDescription = "Collection image",
            placeholder = painterResource(id = R.drawable.ic_collection_placeholder)
        )
    }
}
