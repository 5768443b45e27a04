/*
 * Shows a small progress spinner centred in all the available space, with a 24 dp bottom inset.
 * The caller's modifier is applied before the fill and the padding.
 */
package app.collection.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ArticleLinks(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 24.dp)
    ) {
        // The spinner's 20 dp size and centring come from its own modifier, so the modifier passed
        // in only shapes the surrounding Box.
        CircularProgressIndicator(
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
            strokeWidth = 2.dp
        )
    }
}
