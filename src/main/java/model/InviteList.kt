package model

import java.time.OffsetDateTime

/**
 * The invites of one install: how many it may still send, how many it has sent, and the sent
 * invites, newest first.
 */
data class InviteList(
    val remainingInvites: Int,
    val maxInvites: Int,
    val invites: List<InviteItem>,
) {
    /** How many invites the user may still send. */
    val available: Int
        get() = remainingInvites

    /** How many invites the user has sent. */
    val shared: Int
        get() = maxInvites

    data class InviteItem(
        val id: Long,
        val destinationAddress: String,
        val destinationLabel: String?,
        val sentDate: OffsetDateTime,
        val status: String,
    )
}
