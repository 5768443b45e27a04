package app.balance.dao

import java.time.OffsetDateTime

/**
 * Every field except the address is nullable; WalletStorage overwrites isFloorAuthenticated before
 * storing.
 */
data class WalletEntity(
    val walletAddress: String,
    val isProvenOwnership: Boolean?,
    val createdAt: OffsetDateTime?,
    val label: String?,
    val isHidden: Boolean?,
    val isActivityAlertEnabled: Boolean?,
    val isCollectionAlertEnabled: Boolean?,
    val isFloorAuthenticated: Boolean?
)
