/*
 * Defines reusable composable slot contents for a search screen: close, search and clear icons, a
 * prompt text, and lazy-list item bodies for the no-results, loading and spacing rows. Because
 * they are top-level vals, every caller gets the same lambda instance, not a new one created at
 * each use site. The icon tints read MaterialTheme at composition time, so they follow whatever
 * theme surrounds the caller.
 */
package search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

internal val closeButtonLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = "Close")
}

internal val searchPromptLambda: @Composable () -> Unit = {
    Text(stringResource(id = R.string.search_prompt))
}

internal val searchIconLambda: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "Search",
            tint = MaterialTheme.colors.onSurface,
        )
    }

/**
 * The 8dp padding sits inside the icon's own modifier, so it enlarges the area the icon takes up
 * around the glyph.
 */
internal val clearIconLambda: @Composable () -> Unit =
    {
        Icon(
            Icons.Filled.Clear,
            contentDescription = "Clear",
            modifier =
                Modifier
                    .padding(8.dp),
            tint = MaterialTheme.colors.onSurface,
        )
    }

/**
 * Shows the no-results message as an item in a lazy list.
 */
internal val searchItemLambda: @Composable LazyItemScope.() -> Unit =
    {
        io.jallatra.search.ui.NoResultsMessage()
    }

/**
 * Modifier order matters here: fillMaxWidth spans the row, wrapContentWidth then centers the
 * narrower content horizontally inside it, and size fixes the indicator at 24dp, giving a small
 * spinner centered across the full list width.
 */
internal val loadingItemLambda: @Composable LazyItemScope.() -> Unit =
    {
        CircularProgressIndicator(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .size(24.dp),
            strokeWidth = 2.dp,
        )
    }

/**
 * Adds a fixed 16dp vertical gap as its own list item.
 */
internal val spacerItemLambda: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(
            Modifier
                .height(16.dp)
        )
    }
