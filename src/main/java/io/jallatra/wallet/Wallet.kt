/*
 * Holds one wallet's address, optional label, ownership flags and creation time, plus its hidden
 * and alert settings.
 */
package io.jallatra.wallet

import java.time.OffsetDateTime

data class Wallet(
    val address: String,
    val createdAt: OffsetDateTime?,
    val label: String?,
    val isOwned: Boolean?,
    val isFloorAuthenticated: Boolean?,
    val isHidden: Boolean,
    val isActivityAlertEnabled: Boolean,
    val isOwnedCollectionsAlertsEnabled: Boolean,
)
