/*
 * Models the invites reply. The remaining and sent counts are required; the list of sent invites
 * defaults to empty and the transaction hash defaults to null when they are left out.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class InvitesResponse(
    val remaining: Int,
    val sent: Int,
    val sentInvites: List<SentInvite> = emptyList(),
    val transactionHash: String? = null
) {
    @JsonClass(generateAdapter = true)
    data class SentInvite(
        val id: Long,
        val destinationAddress: String,
        val destinationLabel: String?,
        val sentDate: OffsetDateTime,
        val status: String
    )
}
