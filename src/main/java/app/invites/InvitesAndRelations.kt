/*
 * Bundles an invites record with its list of sent invite records.
 */
package app.invites

data class InvitesAndRelations(
    val invites: InvitesEntity,
    val sentInvites: List<SentInvitesEntity>
)
