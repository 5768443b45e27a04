package app.db.event

import app.event2.EventTypeAccountEntity

/**
 * DAO implemented by EventAccountDaoImpl.
 */
interface VenueDao {
    suspend fun upsertAccounts(list: List<@JvmWildcard EventTypeAccountEntity>)
}
