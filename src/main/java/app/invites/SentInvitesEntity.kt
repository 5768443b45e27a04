/*
 * Records one sent invite: id, client token, destination address, optional label, send time and
 * status.
 */
package app.invites

import java.time.OffsetDateTime

data class SentInvitesEntity(
    @JvmField
    val id: Long,
    @JvmField
    val clientToken: String,
    @JvmField
    val destinationAddress: String,
    @JvmField
    val destinationLabel: String?,
    @JvmField
    val sentDate: OffsetDateTime,
    @JvmField
    val status: String,
)
