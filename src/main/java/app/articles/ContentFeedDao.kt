/*
 * Room DAO for content_view rows: BaseDao writes plus a Flow of one collection's views that
 * re-emits on table changes.
 */
package app.articles

import androidx.room.Dao
import androidx.room.Query
import app.content.entity.ContentViewEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentFeedDao: BaseDao<ContentViewEntity> {

    @Query("select * from content_view where collection_id = :id")
    fun observeFeed(id: String): Flow<List<ContentViewEntity>>
}
