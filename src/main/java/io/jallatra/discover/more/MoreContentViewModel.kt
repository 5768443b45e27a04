/*
 * Builds the screen state from navigation arguments and a content stream, and exposes it as a
 * StateFlow.
 */
package io.jallatra.discover.more

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import content.CollectionList
import dagger.hilt.android.lifecycle.HiltViewModel
import io.jallatra.analytics.AnalyticsTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.content.repository.DefaultContentRepository
import app.content.usecase.DataSourceHolder

@HiltViewModel
class MoreContentViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  dataSourceHolder: DataSourceHolder,
  val analytics: AnalyticsTracker
) : ViewModel() {
  /**
   * checkNotNull throws IllegalStateException if the "title" argument is missing, so navigation
   * must supply it.
   */
  val title: String = checkNotNull(savedStateHandle.get<String>("title"))
  /**
   * Needs the data source to be a DefaultContentRepository, or the cast throws. Any content other
   * than a CollectionList maps to Empty. WhileSubscribed(5_000) keeps the upstream running for
   * five seconds after the last collector leaves.
   */
  val uiState: StateFlow<MoreContentUiState> = (dataSourceHolder.dataSource as DefaultContentRepository)
    .observeContent(checkNotNull(savedStateHandle.get<String>("content-type-id")))
    .map { contentTypeFlow ->
      val contentState = when (contentTypeFlow) {
        is CollectionList -> ContentState.CollectionList(contentTypeFlow.collectionItems)
        else -> ContentState.Empty
      }
      MoreContentUiState(
        title = title,
        contentState = contentState
      )
    }
    .stateIn(
      viewModelScope,
      SharingStarted.WhileSubscribed(5_000),
      MoreContentUiState()
    )
}
