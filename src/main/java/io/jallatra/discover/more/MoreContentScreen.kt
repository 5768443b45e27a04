/*
 * Renders a scaffold with a top bar and a lazy list, both driven by the view model's UI state
 * flow. The title feeds the top bar, and the content state decides whether the list gets any
 * items. Each item tap goes through a CollectionClickHandler that shares this view model.
 */
package io.jallatra.discover.more

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import discover.discoverItemsContent
import discover.getContentType
import discover.keyAt
import io.jallatra.ui.widget.TopBar

@Composable
fun MoreContentScreen(
  onBack: () -> Unit,
  onCollectionClick: (collectionId: String) -> Unit,
  model: MoreContentViewModel = viewModel()
) {
  // Recomposes on each emission; before the first one, the flow's initial value gives a null title
  // and an empty list.
  val uiState by model.uiState.collectAsState()
  Scaffold(
    topBar = {
      TopBar(
        onBack = onBack,
        title = uiState.title
      )
    }
  ) { innerPadding ->
    LazyColumn(
      Modifier.padding(innerPadding),
      contentPadding = PaddingValues(vertical = 24.dp)
    ) {
      when (val contentState = uiState.contentState) {
        // Leaves the builder lambda before adding items, so the list stays empty.
        ContentState.Empty -> return@LazyColumn
        is ContentState.CollectionList -> {
          val collectionItems = contentState.collectionItems
          // Keys and content types come from the same list, so items keep their identity across
          // updates.
          items(
            count = collectionItems.size,
            key = collectionItems::keyAt,
            contentType = collectionItems::getContentType,
            itemContent = discoverItemsContent(
              items = collectionItems,
              onItemClick = CollectionClickHandler(
                model = model,
                onCollectionClick = onCollectionClick
              )
            )
          )
        }
      }
    }
  }
}
