/*
 * Stored wallet row in which only the address is required and every other field is nullable, so
 * callers choose their own defaults; WalletStorage treats a missing isFloorAuthenticated as false.
 */
package app.balance.dao

import java.time.OffsetDateTime

data class WalletEntity(
    @JvmField
    val walletAddress: String,
    @JvmField
    val isProvenOwnership: Boolean?,
    @JvmField
    val createdAt: OffsetDateTime?,
    @JvmField
    val label: String?,
    @JvmField
    val isHidden: Boolean?,
    @JvmField
    val isActivityAlertEnabled: Boolean?,
    @JvmField
    val isCollectionAlertEnabled: Boolean?,
    @JvmField
    val isFloorAuthenticated: Boolean?
)
