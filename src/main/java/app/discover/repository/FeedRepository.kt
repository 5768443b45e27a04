package app.discover.repository

import data.BaseDao
import kotlinx.coroutines.flow.w0_2
import profile.ProfileEntity

/**
 * Adds feed fetching and observation to base DAO access for ProfileEntity.
 */
interface FeedRepository : BaseDao<ProfileEntity> {
    suspend fun fetchDiscover()

    fun observeFeed(): w0_2
}
