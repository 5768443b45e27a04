package app.collection.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import i0.d_2

object ShareScreenConstants {
    /**
     * Built once with the object, so every caller gets this same lambda instance.
     */
    val shareContent: @Composable () -> Unit = {
        Icon(imageVector = d_2.a(), contentDescription = "Share")
    }
}
