/*
 * Lays out the search screen: a scaffold whose top bar's back action submits the current query
 * before closing, and a lazy list filled by SearchResultsContent from the view model's state. It
 * also provides a no-results message and a LazyListScope helper that adds a titled section of
 * collection rows, each with a key and an ItemClickAction handler, then a bottom spacer. The
 * private CollectionCard adapts rows to CollectionCardContent, replacing a null subtitle via
 * orEmpty.
 */
package io.jallatra.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.jallatra.R
import search.collection.SearchCollectionItem
import ui.theme.LocalTypography
import io.jallatra.ui.widget.CollectionCard
import io.jallatra.ui.widget.CollectionCardContent
import io.jallatra.ui.widget.TopBar

/**
 * Screen composable for search functionality.
 * Displays a top bar, then the search field and results below it.
 *
 * @param onClose Callback to navigate back when close button is clicked
 * @param onCollectionClick Callback to navigate to collection detail
 * @param viewModel SearchViewModel from the current ViewModelStoreOwner
 */
/** A search result row: the collection card, with no subtitle when none is given. */
@Composable
private fun CollectionCard(
    title: String,
    subtitle: String?,
    imageUrl: String?,
    price: Double?,
    change: Double?,
    onClick: () -> Unit,
    isVerified: Boolean,
) = CollectionCardContent(
    title = title,
    subtitle = subtitle.orEmpty(),
    imageUrl = imageUrl,
    floorPrice = price,
    dayChange = change,
    onClick = onClick,
    isVerified = isVerified,
)

/**
 * The default view model comes from the current ViewModelStoreOwner, so callers under the same
 * owner share one instance.
 */
@Composable
fun SearchScreen(
    onClose: () -> Unit,
    onCollectionClick: (currencyId: String, contract: String?) -> Unit,
    viewModel: SearchViewModel = viewModel()
) {
    // Collection pauses while the lifecycle is below STARTED; the State itself is passed on so
    // later reads see the latest query.
    val state = viewModel.state.collectAsStateWithLifecycle()
    
    // Back submits the query first and only then calls onClose, so the query is recorded before
    // navigating away.
    Scaffold(
        topBar = {
            TopBar(
                onBack = {
                    viewModel.onSearchSubmit(state.value.query)
                    onClose()
                },
                title = stringResource(R.string.search_title),
                {
                    // Passed as TopBar's third positional argument; a null content description
                    // marks the icon as decorative.
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            )
        }
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.padding(innerPadding), content = SearchResultsContent(state, viewModel, onCollectionClick))
    }
}

/**
 * Displays "No results" message when search returns empty.
 */
@Composable
fun NoResultsMessage() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.no_results),
            contentDescription = "No results",
            modifier = Modifier.padding(vertical = 8.dp)
        )

        Text(
            text = stringResource(R.string.search_no_results_title),
            modifier = Modifier.padding(vertical = 12.dp),
            style = LocalTypography.current.title3
        )
        
        // TextAlign.Center keeps every wrapped line of the description centred, not just the
        // block.
        Text(
            text = stringResource(R.string.search_no_results_description),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body
        )
    }
}

/**
 * Extension function for LazyListScope to add a titled section of collection items.
 */
fun LazyListScope.collectionItems(
    titleRes: Int,
    collectionItems: List<SearchCollectionItem>,
    onItemClick: (SearchCollectionItem, Int) -> Unit,
    keyPrefix: String
) {
    // The header row is added even when collectionItems is empty, so an empty list still yields a
    // header and the spacer.
    item {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = LocalTypography.current.title1
        )
    }
    // A key joins prefix, id and index: prefix recent, id abc at index 2 gives recent-abc-#2. The
    // index keeps keys distinct when an id repeats, and the prefix keeps sections in one list
    // apart.
    itemsIndexed(
        collectionItems,
        key = { index, item -> "$keyPrefix-${item.id}-#$index" }
    ) { index, collectionItem ->
        CollectionCard(
            title = collectionItem.name,
            null,
            imageUrl = collectionItem.imageUrl,
            price = collectionItem.price,
            change = collectionItem.change,
            onClick = remember(onItemClick, collectionItem, index) {
                // Remembered on callback, item and index, so the same handler instance is reused
                // across recompositions while those stay equal.
                ItemClickAction(onItemClick, collectionItem, index)
            },
            isVerified = collectionItem.isVerified
        )
    }
    // A trailing 16 dp spacer separates this section from whatever follows.
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
