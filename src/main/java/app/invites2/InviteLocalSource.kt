/*
 * Declares local storage for invites: an observable stream of one client's invites with their
 * relations, plus a suspending upsert.
 */
package app.invites2

import app.sync.BaseDao
import app.invites.InvitesAndRelations
import app.invites.InvitesEntity
import kotlinx.coroutines.flow.Flow

interface InviteLocalSource : BaseDao<InvitesEntity> {

    fun observeInvites(clientToken: String): Flow<InvitesAndRelations?>

    suspend fun upsert(invite: InvitesEntity)
}
