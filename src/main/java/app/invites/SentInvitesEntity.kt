package app.invites

import java.time.OffsetDateTime

/**
 * One sent invite; the label may be null and status is a plain string.
 */
data class SentInvitesEntity(
    val id: Long,
    val clientToken: String,
    val destinationAddress: String,
    val destinationLabel: String?,
    val sentDate: OffsetDateTime,
    val status: String,
)
