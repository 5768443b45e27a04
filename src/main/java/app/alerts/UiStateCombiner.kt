package app.alerts

import app.auth.model.OwnedCollectionAlerts
import app.notifications.CollectionsState

/**
 * Of walletsState, only its enabled flag reaches the UI state.
 */
internal suspend inline fun UiStateCombiner(
  walletsState: OwnedCollectionAlerts,
  collectionsState: CollectionsState,
  hidden: Boolean
): NotificationsUiState = NotificationsUiState(
  hidden,
  walletsState.enabled,
  collectionsState
)
