package io.jallatra.asset

import app.collection.ui2.AssetTab

/**
 * What the asset screen asks its view model to do; handled one at a time, a newer action cancelling
 * the one still running.
 */
sealed interface Action {
    object SyncAsset : Action

    data class SetTab(val tabId: AssetTab) : Action

    object SyncCollection : Action

    data class SetMessageSeen(val messageId: Long) : Action

    object RefreshEstimatedValue : Action

    object TokenPageRefresh : Action
}
