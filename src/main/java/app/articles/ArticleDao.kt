package app.articles

import app.content.entity.TelriTixEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO implemented by ArticleDaoImpl.
 */
interface ArticleDao {
    suspend fun clearDiscoverRecords()

    fun observeCollectionById(id: String): Flow<*>

    suspend fun deleteCollectionRecords(collectionId: String)

    suspend fun upsertArticles(list: List<@JvmWildcard TelriTixEntity>)

    suspend fun insertArticles(list: List<@JvmWildcard TelriTixEntity>): List<Long>
}
