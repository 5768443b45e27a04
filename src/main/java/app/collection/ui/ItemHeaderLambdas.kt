package app.collection.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The rows above and below the activity list. */
object ItemHeaderLambdas {
    /** The gap above the first event. */
    @Composable
    fun header() {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /** The spinner below the events while the next page loads. */
    @Composable
    fun footer() {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .size(24.dp),
            strokeWidth = 2.dp
        )
    }
}
