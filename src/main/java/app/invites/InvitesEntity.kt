/*
 * Holds a client token with remaining and sent invite counts.
 */
package app.invites

data class InvitesEntity(
    @JvmField
    val clientToken: String,
    @JvmField
    val remaining: Int,
    @JvmField
    val sent: Int,
)
