package app.invites2

import app.database.BaseDao
import app.invites.InvitesEntity
import kotlinx.coroutines.flow.w0_2

/**
 * Adds a lookup scoped to a client token on top of the shared BaseDao operations.
 */
interface InviteLocalSource : BaseDao<InvitesEntity> {

    fun observeInvites(clientToken: String): w0_2<InvitesEntity?>
}
