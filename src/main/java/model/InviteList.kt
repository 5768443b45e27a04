package model

import java.time.OffsetDateTime

/**
 * The invites of one install: how many it may still send, how many it has sent, and the sent
 * invites, newest first.
 */
data class InviteList(
    val available: Int,
    val shared: Int,
    val invites: List<InviteItem>,
) {
    data class InviteItem(
        val id: Long,
        val destinationAddress: String,
        val destinationLabel: String?,
        val sentDate: OffsetDateTime,
        val status: String,
    )
}
