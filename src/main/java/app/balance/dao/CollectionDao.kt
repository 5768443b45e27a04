/*
 * Data access interface for collection balance rows; all of its operations come from BaseDao.
 */
package app.balance.dao

import entity.CollectionBalance
import app.sync.BaseDao

interface CollectionDao : BaseDao<CollectionBalance>
