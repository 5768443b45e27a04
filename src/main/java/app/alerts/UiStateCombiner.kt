package app.alerts

import app.auth.model.OwnedCollectionAlerts
import app.alerts.WalletAlertsState as CollectionsState

/**
 * Of walletsState, its enabled flag and the alert settings of each wallet reach the UI state.
 */
internal suspend inline fun UiStateCombiner(
  walletsState: OwnedCollectionAlerts,
  collectionsState: CollectionsState,
  hidden: Boolean
): NotificationsUiState = NotificationsUiState(
  hidden,
  walletsState.enabled,
  collectionsState,
  walletsState.walletCollectionPriceAlerts
)

/**
 * The combiner as a function value, for combine.
 */
internal fun UiStateCombiner(): suspend (OwnedCollectionAlerts, CollectionsState, Boolean) -> NotificationsUiState =
  { walletsState, collectionsState, hidden -> UiStateCombiner(walletsState, collectionsState, hidden) }
