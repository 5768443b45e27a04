/*
 * Holds a composable share icon as a reusable lambda; its content description, "Share", is the
 * text accessibility services read.
 */
package app.collection.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object ShareScreenConstants {
    val shareContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Share, contentDescription = "Share")
    }
}
