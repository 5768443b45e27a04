/*
 * Feed repository built on BaseDao for ProfileEntity, offering suspending fetch and save calls
 * plus a Flow that may emit a null profile.
 */
package app.discover.repository

import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow
import profile.ProfileEntity

interface FeedRepository : BaseDao<ProfileEntity> {
    suspend fun fetchDiscover()

    suspend fun saveProfile(profile: ProfileEntity)

    fun observeFeed(): Flow<ProfileEntity?>
}
