/*
 * Declares storage for sent invites with a suspending bulk upsert.
 */
package app.invites2

import app.sync.BaseDao
import app.invites.SentInvitesEntity

interface SyncStorage : BaseDao<SentInvitesEntity> {

    suspend fun upsertSentInvites(sentInvites: List<@JvmWildcard SentInvitesEntity>)
}
