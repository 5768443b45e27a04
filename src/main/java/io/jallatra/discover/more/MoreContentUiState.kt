/*
 * Holds the screen's title and content; the defaults mean nothing has loaded yet.
 */
package io.jallatra.discover.more

data class MoreContentUiState(
  val title: String? = null,
  val contentState: ContentState = ContentState.Empty
)
