package app.invites

/**
 * A client token with counts of remaining and already sent invites.
 */
data class InvitesEntity(
    val clientToken: String,
    val remaining: Int,
    val sent: Int,
)
