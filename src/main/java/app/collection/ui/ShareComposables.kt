/*
 * Provides two singleton icon composables and groups them in ShareComposables. One is a filled
 * share vector labelled "Share" for accessibility; the other is a drawable with a null content
 * description, which accessibility services treat as decorative.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import io.jallatra.R

// Share icon
object ShareTextLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Share"
        )
    }
}

// Glasses icon
object ShareIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            painter = androidx.compose.ui.res.painterResource(R.drawable.ic_glasses),
            contentDescription = null
        )
    }
}

object ShareComposables {
    val shareTextItem = ShareTextLambda
    val shareIconItem = ShareIconLambda
}
